/*
 * Buffers calls made on an ErrorMessageView and forwards them to whichever views are attached, so
 * a presenter can call the view even when none is on screen. Each interface method wraps its
 * arguments in a nested ViewCommand and passes it to the inherited command queue before applying.
 * It then calls the same method on every attached view and tells the queue the command was
 * applied. The queue's strategy decides what survives: most commands run once and are dropped,
 * while the availability command is kept so views attaching later get the latest value. Commands
 * still queued are replayed through their apply methods when a view attaches.
 */
package com.qualeto.android.presentation.view.common.error;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import androidx.navigation.NavDirections;

/**
 * Implements ErrorMessageView itself, so a presenter can hold this object in place of a real view;
 * the views collection, the viewCommands queue and hasNotView come from MvpViewState.
 */
public class ErrorViewState extends MvpViewState<ErrorMessageView>
    implements ErrorMessageView {

  /**
   * Replays hideLoading on a view; under OneExecutionStateStrategy it stays queued only until it
   * has reached a view once.
   */
  public class HideProgressViewCommand extends ViewCommand<ErrorMessageView> {
    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Holds the NavType given to navigateTo so the same value can be replayed on a view that
   * attaches later.
   */
  public class NavTypeCommand extends ViewCommand<ErrorMessageView> {
    public final NavType navType;

    public NavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.navigateTo(this.navType);
    }
  }

  public class ProgressViewCommand extends ViewCommand<ErrorMessageView> {
    public final int p;
    public final int max;
    public final boolean indeterminate;
    public final boolean showCancel;

    /**
     * Arguments arrive as max then p, the same order apply passes them back, so a call such as
     * (100, 40, false, true) is replayed unchanged as showProgress(100, 40, false, true).
     */
    public ProgressViewCommand(int max, int p, boolean indeterminate, boolean showCancel) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.p = p;
      this.max = max;
      this.indeterminate = indeterminate;
      this.showCancel = showCancel;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showProgress(max, p, indeterminate, showCancel);
    }
  }

  /**
   * The only command here that uses AddToEndSingleStrategy: queuing it replaces an earlier queued
   * command of the same type, and it stays queued after being applied. For example, calls with
   * true and then false leave only false to replay to a view that attaches later.
   */
  public class UiAvailabilityCommand extends ViewCommand<ErrorMessageView> {
    public final boolean available;

    public UiAvailabilityCommand(boolean available) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showLoadingIndicator(available);
    }
  }

  /**
   * Mirrors every argument of showSnackBar; messageId and actionId are boxed and may hold null,
   * unlike the primitive duration, gravity and dismissible.
   */
  public class SnackViewCommand extends ViewCommand<ErrorMessageView> {
    public final Integer messageId;

    public final Integer actionId;

    public final String message;

    public final int duration;

    public final boolean dismissible;

    public final int gravity;

    /**
     * The anchor view and the action are held by reference for as long as the command sits in the
     * queue.
     */
    public final View anchorView;

    public final Function0<Unit> action;

    public SnackViewCommand(
      Integer messageId,
      String message,
      Integer actionId,
      View anchorView,
      int duration,
      int gravity,
      boolean dismissible,
      Function0<Unit> action) {
      // Each value is stored in its matching field whatever the assignment order, and apply passes
      // them back in the order showSnackBar declares.
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageId = messageId;
      this.message = message;
      this.actionId = actionId;
      this.anchorView = anchorView;
      this.duration = duration;
      this.gravity = gravity;
      this.dismissible = dismissible;
      this.action = action;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showSnackBar(messageId, message, actionId, anchorView, duration, gravity, dismissible, action);
    }
  }

  /**
   * Replays dismissDialog; it carries no data, so every instance replays the same call.
   */
  public class FirstAttachCommand extends ViewCommand<ErrorMessageView> {
    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }
    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.dismissDialog();
    }
  }

  /**
   * Shares the showSnack tag with three other commands; under OneExecutionStateStrategy each
   * instance is added and removed on its own, so the shared tag does not make them replace one
   * another.
   */
  public class SnackResCommand extends ViewCommand<ErrorMessageView> {
    public final int messageId;
    public final Integer extraId;

    public SnackResCommand(int messageId, Integer extraId) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageId = messageId;
      this.extraId = extraId;
    }
    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.showToastMessage(this.messageId, this.extraId);
    }
  }

  /**
   * Replays hideProgress; carries no data.
   */
  public class NavControllerUpCommand extends ViewCommand<ErrorMessageView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }
    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.hideProgress();
    }
  }

  /**
   * Replays closeScreen; with no fields, each queued instance still replays once, so two calls
   * made while detached give two calls on attach.
   */
  public class InternetErrorCommand extends ViewCommand<ErrorMessageView> {
    public InternetErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.closeScreen();
    }
  }

  /**
   * Keeps the message text and theme given to showSnack for replay.
   */
  public class SnackTextCommand extends ViewCommand<ErrorMessageView> {
    public final String message;
    public final ThemeMode theme;

    public SnackTextCommand(String message, ThemeMode theme) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.theme = theme;
    }
    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.showSnack(this.message, this.theme);
    }
  }

  /**
   * Keeps the message resource id, theme and callback given to showThemedDialog for replay.
   */
  public class SnackActionCommand extends ViewCommand<ErrorMessageView> {
    public final int messageId;
    public final ThemeMode theme;
    public final Function0<Unit> action;

    public SnackActionCommand(int messageId, ThemeMode theme, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageId = messageId;
      this.theme = theme;
      this.action = action;
    }
    @Override
    public void apply(ErrorMessageView errorMessageView) {
      errorMessageView.showThemedDialog(this.messageId, this.theme, this.action);
    }
  }

  /**
   * Mirrors all thirteen arguments of showInfoDialog; the Integer fields may hold null while icon
   * and cancelable are primitives.
   */
  public class AlertDialogCommand extends ViewCommand<ErrorMessageView> {
    public final Integer titleRes;
    public final Integer messageRes;

    public final int icon;
    public final Integer buttonLabel;
    public final Integer buttonLabel2;
    public final String buttonText1;
    public final String buttonText2;
    public final Function0<Unit> buttonAction1;
    public final Function0<Unit> buttonAction2;
    public final Function0<Unit> buttonAction3;
    public final Function0<Unit> dismissAction;
    public final Function0<Unit> cancelAction;

    public final boolean cancelable;

    public AlertDialogCommand(
      Integer titleRes,
      Integer messageRes,
      int icon,
      Integer buttonLabel,
      Integer buttonLabel2,
      String buttonText1,
      String buttonText2,
      Function0<Unit> buttonAction1,
      Function0<Unit> buttonAction2,
      Function0<Unit> buttonAction3,
      Function0<Unit> dismissAction,
      Function0<Unit> cancelAction,
      boolean cancelable) {
      // Stores each argument in the field of the same name, and apply passes them back in the
      // declared order of showInfoDialog.
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.titleRes = titleRes;
      this.messageRes = messageRes;
      this.icon = icon;
      this.buttonLabel = buttonLabel;
      this.buttonLabel2 = buttonLabel2;
      this.buttonText1 = buttonText1;
      this.buttonText2 = buttonText2;
      this.buttonAction1 = buttonAction1;
      this.buttonAction2 = buttonAction2;
      this.buttonAction3 = buttonAction3;
      this.dismissAction = dismissAction;
      this.cancelAction = cancelAction;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showInfoDialog(
        this.titleRes,
        this.messageRes,
        this.icon,
        this.buttonLabel,
        this.buttonLabel2,
        this.buttonText1,
        this.buttonText2,
        this.buttonAction1,
        this.buttonAction2,
        this.buttonAction3,
        this.dismissAction,
        this.cancelAction,
        this.cancelable
      );
    }
  }

  /**
   * Replays showDialog with the stored NavDirections; it shares the onNavigate tag with
   * NavigateWithOptionsCommand.
   */
  public class NavigateCommand extends ViewCommand<ErrorMessageView> {
    public final NavDirections destination;

    public NavigateCommand(NavDirections destination) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showDialog(this.destination);
    }
  }

  /**
   * Replays showBottomSheetWithArgs with an id, two flags and NavDirections.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<ErrorMessageView> {
    public final int destinationId;
    public final boolean animated;
    public final boolean popInclusive;
    public final NavDirections destination;

    public NavigateWithOptionsCommand(
      int destinationId,
      boolean animated,
      boolean popInclusive,
      NavDirections destination) {
      // showBottomSheetWithArgs passes navControllerId as destinationId, its args flag as animated
      // and popBackDestinationInclusive as popInclusive.
      super("onNavigate", OneExecutionStateStrategy.class);
      this.destinationId = destinationId;
      this.animated = animated;
      this.popInclusive = popInclusive;
      this.destination = destination;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showBottomSheetWithArgs(this.destinationId, this.animated, this.popInclusive, this.destination);
    }
  }

  /**
   * Same four fields as NavigateWithOptionsCommand, but apply calls showScreen instead.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<ErrorMessageView> {
    public final int destinationId;
    public final boolean animated;
    public final boolean popInclusive;
    public final NavDirections destination;

    public NavigateSlideTopWithOptionsCommand(
      int destinationId,
      boolean animated,
      boolean popInclusive,
      NavDirections destination) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.destinationId = destinationId;
      this.animated = animated;
      this.popInclusive = popInclusive;
      this.destination = destination;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showScreen(this.destinationId, this.animated, this.popInclusive, this.destination);
    }
  }

  /**
   * Replays showBottomSheet with the stored NavDirections.
   */
  public class NavigateSlideTopCommand extends ViewCommand<ErrorMessageView> {
    public final NavDirections destination;

    public NavigateSlideTopCommand(NavDirections destination) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showBottomSheet(this.destination);
    }
  }

  /**
   * Replays showAlert with the stored NavDirections.
   */
  public class NavigateSlideCommand extends ViewCommand<ErrorMessageView> {
    public final NavDirections destination;

    public NavigateSlideCommand(NavDirections destination) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showAlert(this.destination);
    }
  }

  /**
   * Replays showToggle with the destination id, inclusive flag and callback.
   */
  public class PopBackStackCommand extends ViewCommand<ErrorMessageView> {
    public final int destinationId;
    public final boolean inclusive;
    /**
     * The callback type matches the parameter of showToggle, so the same object is passed through
     * unchanged.
     */
    public final Function1<? super Boolean, Unit> callback;

    public PopBackStackCommand(int destinationId, boolean inclusive,
      Function1<? super Boolean, Unit> callback) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.destinationId = destinationId;
      this.inclusive = inclusive;
      this.callback = callback;
    }

    @Override
    public void apply(ErrorMessageView mvpView) {
      mvpView.showToggle(this.destinationId, this.inclusive, callback);
    }
  }

  /**
   * Wraps the call in NavControllerUpCommand, the command whose apply calls hideProgress.
   */
  @Override
  public void hideProgress() {
    NavControllerUpCommand cmd = new NavControllerUpCommand();
    // beforeApply must come first: it queues the command so the call is not lost if no view is
    // attached at this moment.
    viewCommands.beforeApply(cmd);
    // With no view, returning before afterApply leaves the command queued; when a view attaches,
    // the queue applies it and hideProgress runs then.
    if (hasNotView()) {
      return;
    }
    // Calls each attached view directly with the same values the command holds, so the live call
    // and a later replay reach the same view method.
    for (ErrorMessageView view : views) {
      view.hideProgress();
    }
    // For OneExecutionStateStrategy this removes the command, so a view attaching afterwards does
    // not receive it again.
    viewCommands.afterApply(cmd);
  }

  /**
   * Same queue, deliver, afterApply steps with SnackActionCommand.
   */
  @Override
  public void showThemedDialog(int messageId, ThemeMode theme, Function0<Unit> action) {
    SnackActionCommand cmd = new SnackActionCommand(messageId, theme, action);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showThemedDialog(messageId, theme, action);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Every attached view receives the same callback instance, and a queued PopBackStackCommand
   * keeps it until replayed.
   */
  @Override
  public void showToggle(int destinationId, boolean inclusive,
    Function1<? super Boolean, Unit> callback) {
    PopBackStackCommand cmd = new PopBackStackCommand(destinationId, inclusive, callback);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showToggle(destinationId, inclusive, callback);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues NavigateSlideTopCommand, which replays showBottomSheet.
   */
  @Override
  public void showBottomSheet(NavDirections destination) {
    NavigateSlideTopCommand cmd = new NavigateSlideTopCommand(destination);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showBottomSheet(destination);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues NavTypeCommand so the navigation request reaches a view even if none is attached now.
   */
  @Override
  public void navigateTo(NavType navType) {
    NavTypeCommand cmd = new NavTypeCommand(navType);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.navigateTo(navType);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues NavigateCommand, which replays showDialog.
   */
  @Override
  public void showDialog(NavDirections destination) {
    NavigateCommand cmd = new NavigateCommand(destination);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showDialog(destination);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * The command is built from the arguments in the same order the views receive them, so live
   * calls and replays match.
   */
  @Override
  public void showSnackBar(Integer messageId, String message,
    Integer actionId, View anchorView, int duration, int gravity, boolean dismissible,
    Function0<Unit> action) {
    SnackViewCommand cmd = new SnackViewCommand(messageId, message, actionId, anchorView, duration,
      gravity, dismissible, action);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showSnackBar(messageId, message, actionId, anchorView, duration, gravity, dismissible,
        action);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues ProgressViewCommand; several calls made while detached are each replayed in order on
   * attach.
   */
  @Override
  public void showProgress(int max, int p, boolean indeterminate, boolean showCancel) {
    ProgressViewCommand cmd = new ProgressViewCommand(max, p, indeterminate, showCancel);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showProgress(max, p, indeterminate, showCancel);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues FirstAttachCommand, which replays dismissDialog.
   */
  @Override
  public void dismissDialog() {
    FirstAttachCommand cmd = new FirstAttachCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.dismissDialog();
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * All thirteen values are copied into AlertDialogCommand before delivery, so a replay shows the
   * same dialog content and callbacks.
   */
  @Override
  public void showInfoDialog(
    Integer titleRes,
    Integer messageRes,
    int icon,
    Integer buttonLabel,
    Integer buttonLabel2,
    String buttonText1,
    String buttonText2,
    Function0<Unit> buttonAction1,
    Function0<Unit> buttonAction2,
    Function0<Unit> buttonAction3,
    Function0<Unit> dismissAction,
    Function0<Unit> cancelAction,
    boolean cancelable) {
    AlertDialogCommand cmd = new AlertDialogCommand(
      titleRes,
      messageRes,
      icon,
      buttonLabel,
      buttonLabel2,
      buttonText1,
      buttonText2,
      buttonAction1,
      buttonAction2,
      buttonAction3,
      dismissAction,
      cancelAction,
      cancelable
    );
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showInfoDialog(
        titleRes,
        messageRes,
        icon,
        buttonLabel,
        buttonLabel2,
        buttonText1,
        buttonText2,
        buttonAction1,
        buttonAction2,
        buttonAction3,
        dismissAction,
        cancelAction,
        cancelable
      );
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * navControllerId, args and popBackDestinationInclusive are stored as destinationId, animated
   * and popInclusive, which apply passes back to showBottomSheetWithArgs in the same positions.
   */
  @Override
  public void showBottomSheetWithArgs(int navControllerId, boolean args, boolean
    popBackDestinationInclusive, NavDirections navDirections) {    NavigateWithOptionsCommand cmd = new NavigateWithOptionsCommand(
      navControllerId,
      args,
      popBackDestinationInclusive,
      navDirections
    );
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showBottomSheetWithArgs(navControllerId, args, popBackDestinationInclusive, navDirections);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Same argument mapping as showBottomSheetWithArgs, but stored in
   * NavigateSlideTopWithOptionsCommand under the onNavigateSlideTop tag.
   */
  @Override
  public void showScreen(int navControllerId, boolean args, boolean
    popBackDestinationInclusive, NavDirections navDirections) {
    NavigateSlideTopWithOptionsCommand cmd = new NavigateSlideTopWithOptionsCommand(
      navControllerId,
      args,
      popBackDestinationInclusive,
      navDirections
    );
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showScreen(navControllerId, args, popBackDestinationInclusive, navDirections);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues NavigateSlideCommand, which replays showAlert.
   */
  @Override
  public void showAlert(NavDirections navDirections) {
    NavigateSlideCommand cmd = new NavigateSlideCommand(navDirections);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showAlert(navDirections);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues SnackResCommand; extraId may be null and is passed through as is.
   */
  @Override
  public void showToastMessage(int messageId, Integer extraId) {
    SnackResCommand cmd = new SnackResCommand(messageId, extraId);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showToastMessage(messageId, extraId);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Because UiAvailabilityCommand uses AddToEndSingleStrategy, only the latest value stays queued.
   */
  @Override
  public void showLoadingIndicator(boolean available) {
    UiAvailabilityCommand cmd = new UiAvailabilityCommand(available);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showLoadingIndicator(available);
    }
    // Unlike the other methods here, afterApply leaves this command queued, so a view that
    // attaches later still gets the current availability.
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues HideProgressViewCommand, whose apply calls hideLoading.
   */
  @Override
  public void hideLoading() {
    HideProgressViewCommand cmd = new HideProgressViewCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.hideLoading();
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues SnackTextCommand with the message and theme.
   */
  @Override
  public void showSnack(String message, ThemeMode theme) {
    SnackTextCommand cmd = new SnackTextCommand(message, theme);
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      view.showSnack(message, theme);
    }
    viewCommands.afterApply(cmd);
  }

  /**
   * Queues InternetErrorCommand, whose apply calls closeScreen.
   */
  @Override
  public void closeScreen() {
    InternetErrorCommand cmd = new InternetErrorCommand();
    viewCommands.beforeApply(cmd);
    if (hasNotView()) {
      return;
    }
    for (ErrorMessageView view : views) {
      // Each attached view is asked to close; afterApply then drops the one-shot command.
      view.closeScreen();
    }
    viewCommands.afterApply(cmd);
  }
}
