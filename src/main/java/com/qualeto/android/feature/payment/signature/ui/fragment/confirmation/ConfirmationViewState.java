package com.qualeto.android.feature.payment.signature.ui.fragment.confirmation;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view-state proxy for OtpConfirmationView. Each call is recorded as a command and then
 * forwarded to every attached view, so a view that attaches later, or attaches again, is replayed
 * the queued commands in order. Every method below follows the same beforeApply, forward,
 * afterApply sequence.
 */
public class ConfirmationViewState extends MvpViewState<OtpConfirmationView> implements OtpConfirmationView {

  @Override
  public void onUiAvailability(boolean show) {
    // This uses AddToEndSingleStrategy, so this value replaces any earlier queued
    // UiAvailabilityCommand. Only the latest value is replayed.
    ConfirmationViewState.UiAvailabilityCommand command = new ConfirmationViewState.UiAvailabilityCommand(show);
    // The command enters the queue under its strategy before any view is touched. A call made
    // while no view is attached is therefore kept and not lost.
    this.viewCommands.beforeApply(command);
    // With no view attached, afterApply is skipped. A one-execution command stays queued and is
    // delivered once on the next attach.
    if (!this.hasNotView()) {

      // Every attached view gets the same call, so the state stays the same across several views.
      for (OtpConfirmationView view : this.views) {
        view.onUiAvailability(show);
      }

      // For a OneExecutionStateStrategy command this removes it from the queue, so a view that
      // attaches again is not shown it a second time. For an AddToEndSingleStrategy command it
      // stays and is replayed on every attach.
      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showProgressView(int progress, int color, boolean indeterminate, boolean cancelable) {
    ConfirmationViewState.ShowProgressViewCommand command = new ConfirmationViewState.ShowProgressViewCommand(progress, color, indeterminate, cancelable);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showProgressView(progress, color, indeterminate, cancelable);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void hideProgressView() {
    ConfirmationViewState.HideProgressViewCommand command = new ConfirmationViewState.HideProgressViewCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.hideProgressView();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showAlertDialog(Integer titleId, Integer messageId, int iconId, Integer positiveBtnTextId, Integer negativeBtnTextId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel, boolean cancelable) {
    ConfirmationViewState.ShowAlertDialogCommand command = new ConfirmationViewState.ShowAlertDialogCommand(titleId, messageId, iconId, positiveBtnTextId, negativeBtnTextId, title, message, onPositive, onNegative, onDismiss, onNeutral, onCancel, cancelable);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showAlertDialog(titleId, messageId, iconId, positiveBtnTextId, negativeBtnTextId, title, message, onPositive, onNegative, onDismiss, onNeutral, onCancel, cancelable);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavControllerUp() {
    ConfirmationViewState.NavControllerUpCommand command = new ConfirmationViewState.NavControllerUpCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavControllerUp();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onPopBackStack(int dialogId, boolean finishFlow, Function1<? super Boolean, Unit> callback) {
    ConfirmationViewState.PopBackStackCommand command = new ConfirmationViewState.PopBackStackCommand(dialogId, finishFlow, callback);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onPopBackStack(dialogId, finishFlow, callback);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onInternetConnectionError() {
    ConfirmationViewState.InternetConnectionErrorCommand command = new ConfirmationViewState.InternetConnectionErrorCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onInternetConnectionError();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavigate(androidx.navigation.NavDirections direction) {
    ConfirmationViewState.NavigateCommand command = new ConfirmationViewState.NavigateCommand(direction);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavigate(direction);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavigate(int navControllerId, boolean immediateEffect, boolean animate, androidx.navigation.NavDirections navDirection) {
    ConfirmationViewState.NavigateWithOptionsCommand command = new ConfirmationViewState.NavigateWithOptionsCommand(navControllerId, immediateEffect, animate, navDirection);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavigate(navControllerId, immediateEffect, animate, navDirection);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavigateSlide(androidx.navigation.NavDirections navDirection) {
    ConfirmationViewState.NavigateSlideCommand command = new ConfirmationViewState.NavigateSlideCommand(navDirection);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavigateSlide(navDirection);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavigateSlideTop(androidx.navigation.NavDirections navDirection) {
    ConfirmationViewState.NavigateSlideTopCommand command = new ConfirmationViewState.NavigateSlideTopCommand(navDirection);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavigateSlideTop(navDirection);
      }

      this.viewCommands.afterApply(command);
    }

  }

  @Override
  public void onNavigateSlideTop(int navControllerId, boolean immediateEffect, boolean animate, androidx.navigation.NavDirections navDirection) {
    ConfirmationViewState.NavigateSlideTopWithOptionsCommand command = new ConfirmationViewState.NavigateSlideTopWithOptionsCommand(navControllerId, immediateEffect, animate, navDirection);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavigateSlideTop(navControllerId, immediateEffect, animate, navDirection);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showSnack(int snackLayoutId, Integer messageId) {
    ConfirmationViewState.ShowSnackCommand command = new ConfirmationViewState.ShowSnackCommand(snackLayoutId, messageId);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showSnack(snackLayoutId, messageId);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showSnack(int snackLayoutId, ThemeMode style, Function0<Unit> actionHandler) {
    ConfirmationViewState.ShowThemedSnackCommand command = new ConfirmationViewState.ShowThemedSnackCommand(snackLayoutId, style, actionHandler);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showSnack(snackLayoutId, style, actionHandler);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showSnack(String bodyText, ThemeMode style) {
    ConfirmationViewState.ShowSnackMessageCommand command = new ConfirmationViewState.ShowSnackMessageCommand(bodyText, style);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showSnack(bodyText, style);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void showSnack(Integer headerId, String bodyText, Integer snackLayoutId, View anchorView, int duration, int gravity, boolean isWhiteActionButtonText, Function0<Unit> buttonHandler) {
    ConfirmationViewState.ShowAnchoredSnackCommand command = new ConfirmationViewState.ShowAnchoredSnackCommand(headerId, bodyText, snackLayoutId, anchorView, duration, gravity, isWhiteActionButtonText, buttonHandler);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.showSnack(headerId, bodyText, snackLayoutId, anchorView, duration, gravity, isWhiteActionButtonText, buttonHandler);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onFirstAttach() {
    ConfirmationViewState.FirstAttachCommand command = new ConfirmationViewState.FirstAttachCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onFirstAttach();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onNavType(NavType navType) {
    ConfirmationViewState.NavTypeCommand command = new ConfirmationViewState.NavTypeCommand(navType);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onNavType(navType);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onPopBackStackRoot(int navControllerId) {
    ConfirmationViewState.PopBackStackRootCommand command = new ConfirmationViewState.PopBackStackRootCommand(navControllerId);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {
      for (OtpConfirmationView view : this.views) {
        view.onPopBackStackRoot(navControllerId);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void codeSendingInProgress() {
    ConfirmationViewState.CodeSendingInProgressCommand command = new ConfirmationViewState.CodeSendingInProgressCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.codeSendingInProgress();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void codeSendingFailed() {
    ConfirmationViewState.CodeSendingFailedCommand command = new ConfirmationViewState.CodeSendingFailedCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.codeSendingFailed();
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * This is one-execution, so a view that attaches again after delivery does not get the last
   * availability value back.
   */
  @Override
  public void onButtonConfirmAvailability(boolean available) {
    // The command class name differs from the method name. The tag string and the apply call still
    // route it to onButtonConfirmAvailability.
    ConfirmationViewState.ShowToggleCommand command = new ConfirmationViewState.ShowToggleCommand(available);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onButtonConfirmAvailability(available);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * This is one-execution, so visibility is not restored on a later attach once it has been
   * delivered.
   */
  @Override
  public void changeConfirmVisibility(boolean visible) {
    ConfirmationViewState.ChangeConfirmVisibilityCommand command = new ConfirmationViewState.ChangeConfirmVisibilityCommand(visible);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.changeConfirmVisibility(visible);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onSuccessfulConfirmation() {
    ConfirmationViewState.SuccessfulConfirmationCommand command = new ConfirmationViewState.SuccessfulConfirmationCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onSuccessfulConfirmation();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onOtpVerificationCompleted() {
    ConfirmationViewState.OtpVerificationCompletedCommand command = new ConfirmationViewState.OtpVerificationCompletedCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onOtpVerificationCompleted();
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * This is kept and replayed on every attach; only the latest length survives. Example:
   * setCodeLength(4) then setCodeLength(6) leaves a single command, and a re-attached view gets
   * only 6.
   */
  @Override
  public void setCodeLength(int length) {
    ConfirmationViewState.SetCodeLengthCommand command = new ConfirmationViewState.SetCodeLengthCommand(length);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.setCodeLength(length);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * The same replay rule as setCodeLength applies. Only the latest input type is kept for later
   * attaches.
   */
  @Override
  public void setInputType(int inputType) {
    ConfirmationViewState.SetInputTypeCommand command = new ConfirmationViewState.SetInputTypeCommand(inputType);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.setInputType(inputType);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void codeCheckingInProgress() {
    ConfirmationViewState.CodeCheckingInProgressCommand command = new ConfirmationViewState.CodeCheckingInProgressCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.codeCheckingInProgress();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onWrongCode() {
    ConfirmationViewState.WrongCodeCommand command = new ConfirmationViewState.WrongCodeCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onWrongCode();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onWrongCodeExceeded() {
    ConfirmationViewState.WrongCodeExceededCommand command = new ConfirmationViewState.WrongCodeExceededCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onWrongCodeExceeded();
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onCodeExpired() {
    ConfirmationViewState.CodeExpiredCommand command = new ConfirmationViewState.CodeExpiredCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onCodeExpired();
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * The countdown is stored as passed. A view attaching later starts the timer with this same
   * value, whatever time has passed since the call.
   */
  @Override
  public void startTimer(long countdown) {
    ConfirmationViewState.StartTimerCommand command = new ConfirmationViewState.StartTimerCommand(countdown);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.startTimer(countdown);
      }

      this.viewCommands.afterApply(command);
    }
  }

  @Override
  public void onFinishCodeSending() {
    ConfirmationViewState.OnFinishCodeSendingCommand command = new ConfirmationViewState.OnFinishCodeSendingCommand();
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onFinishCodeSending();
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * The attempt, message and delayTimestamp are stored as given and forwarded unchanged. No
   * arithmetic is done on them here.
   */
  @Override
  public void codeSend(int attempt, String message, long delayTimestamp) {
    ConfirmationViewState.CodeSendCommand command = new ConfirmationViewState.CodeSendCommand(attempt, message, delayTimestamp);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.codeSend(attempt, message, delayTimestamp);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * If no view is attached, the retrieved code string is held in the queue until one attaches.
   */
  @Override
  public void onCodeRetrieved(String code) {
    ConfirmationViewState.CodeRetrievedCommand command = new ConfirmationViewState.CodeRetrievedCommand(code);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.onCodeRetrieved(code);
      }

      this.viewCommands.afterApply(command);
    }
  }

  /**
   * The title and phone are kept and replayed on every attach. A second call replaces the first.
   */
  @Override
  public void setTitle(int title, String phone) {
    ConfirmationViewState.SetTitleCommand command = new ConfirmationViewState.SetTitleCommand(title, phone);
    this.viewCommands.beforeApply(command);
    if (!this.hasNotView()) {

      for (OtpConfirmationView view : this.views) {
        view.setTitle(title, phone);
      }

      this.viewCommands.afterApply(command);
    }

  }

  /**
   * Inner (non-static) command class, so each instance also holds a reference to this view state.
   * This is one-execution: a hide issued while detached stays queued behind an earlier show.
   * Example: show, then hide, with no view gives both on attach, in that order, and ends hidden.
   */
  public class HideProgressViewCommand extends ViewCommand<OtpConfirmationView> {
    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.hideProgressView();
    }
  }

  /**
   * AddToEndSingleStrategy drops any queued command of this same class before adding. Example:
   * false then true while detached replays only true.
   */
  public class UiAvailabilityCommand extends ViewCommand<OtpConfirmationView> {
    public final boolean show;

    public UiAvailabilityCommand(boolean show) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onUiAvailability(this.show);
    }
  }

  /**
   * The fields are filled in the same order as the constructor parameters and passed back to
   * showProgressView in that order.
   */
  public class ShowProgressViewCommand extends ViewCommand<OtpConfirmationView> {
    public final int progressResId;
    public final int progressPhoneResId;
    public final boolean cancelable;
    public final boolean isDialog;

    public ShowProgressViewCommand(int progressResId, int progressPhoneResId, boolean cancelable, boolean isDialog) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.progressResId = progressResId;
      this.progressPhoneResId = progressPhoneResId;
      this.cancelable = cancelable;
      this.isDialog = isDialog;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showProgressView(this.progressResId, this.progressPhoneResId, this.cancelable, this.isDialog);
    }
  }

  /**
   * One-execution: the timer start is delivered once. It is not repeated when a view attaches
   * again.
   */
  public class StartTimerCommand extends ViewCommand<OtpConfirmationView> {
    public final long countdown;

    public StartTimerCommand(long countdown) {
      super("startTimer", OneExecutionStateStrategy.class);
      this.countdown = countdown;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.startTimer(this.countdown);
    }
  }

  /**
   * All callbacks and texts are held by the command until it is applied. While no view is attached
   * they stay referenced from the queue.
   */
  public class ShowAlertDialogCommand extends ViewCommand<OtpConfirmationView> {
    public final Integer titleId;
    public final Integer messageId;
    /**
     * This holds the value passed as the third argument of showAlertDialog and is passed back in
     * that same position.
     */
    public final int dialogTheme;
    public final Integer positiveBtnTextId;
    public final Integer negativeBtnTextId;
    public final String title;
    public final String message;
    public final Function0<Unit> onPositive;
    public final Function0<Unit> onNegative;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onNeutral;
    public final Function0<Unit> onCancel;
    public final boolean cancelable;

    public ShowAlertDialogCommand(Integer titleId, Integer messageId, int dialogTheme, Integer positiveBtnTextId, Integer negativeBtnTextId, String title, String message, Function0<Unit> onPositive, Function0<Unit> onNegative, Function0<Unit> onDismiss, Function0<Unit> onNeutral, Function0<Unit> onCancel, boolean cancelable) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.titleId = titleId;
      this.messageId = messageId;
      this.dialogTheme = dialogTheme;
      this.positiveBtnTextId = positiveBtnTextId;
      this.negativeBtnTextId = negativeBtnTextId;
      this.title = title;
      this.message = message;
      this.onPositive = onPositive;
      this.onNegative = onNegative;
      this.onDismiss = onDismiss;
      this.onNeutral = onNeutral;
      this.onCancel = onCancel;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showAlertDialog(this.titleId, this.messageId, this.dialogTheme, this.positiveBtnTextId, this.negativeBtnTextId, this.title, this.message, this.onPositive, this.onNegative, this.onDismiss, this.onNeutral, this.onCancel, this.cancelable);
    }
  }

  /**
   * The anchorView reference lives in the queue until the command runs. If no view attaches, it is
   * kept there.
   */
  public class ShowAnchoredSnackCommand extends ViewCommand<OtpConfirmationView> {
    public final Integer headerId;
    public final String bodyText;
    public final Integer snackLayoutId;
    public final View anchorView;
    public final int duration;
    public final int gravity;
    public final boolean isWhiteActionButtonText;
    public final Function0<Unit> buttonHandler;

    public ShowAnchoredSnackCommand(Integer headerId, String bodyText, Integer snackLayoutId, View anchorView, int duration, int gravity, boolean isWhiteActionButtonText, Function0<Unit> buttonHandler) {
      // Four snack command classes share the tag "showSnack". Under OneExecutionStateStrategy the
      // tag does not merge them, so several snacks queued while detached are all shown in call
      // order.
      super("showSnack", OneExecutionStateStrategy.class);
      this.headerId = headerId;
      this.bodyText = bodyText;
      this.snackLayoutId = snackLayoutId;
      this.anchorView = anchorView;
      this.duration = duration;
      this.gravity = gravity;
      this.isWhiteActionButtonText = isWhiteActionButtonText;
      this.buttonHandler = buttonHandler;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showSnack(this.headerId, this.bodyText, this.snackLayoutId, this.anchorView, this.duration, this.gravity, this.isWhiteActionButtonText, this.buttonHandler);
    }
  }

  /**
   * This carries a plain text body instead of resource ids. It is one-execution like the other
   * snack commands.
   */
  public class ShowSnackMessageCommand extends ViewCommand<OtpConfirmationView> {
    public final String bodyText;
    public final ThemeMode style;

    public ShowSnackMessageCommand(String bodyText, ThemeMode style) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.bodyText = bodyText;
      this.style = style;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showSnack(this.bodyText, this.style);
    }
  }

  /**
   * The actionHandler is kept with the command until it is applied.
   */
  public class ShowThemedSnackCommand extends ViewCommand<OtpConfirmationView> {
    public final int snackLayoutId;
    public final ThemeMode style;
    public final Function0<Unit> actionHandler;

    public ShowThemedSnackCommand(int snackLayoutId, ThemeMode style, Function0<Unit> actionHandler) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.snackLayoutId = snackLayoutId;
      this.style = style;
      this.actionHandler = actionHandler;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showSnack(this.snackLayoutId, this.style, this.actionHandler);
    }
  }

  /**
   * The messageId may be null, since it is a boxed Integer and is passed through unchanged.
   */
  public class ShowSnackCommand extends ViewCommand<OtpConfirmationView> {
    public final int snackLayoutId;
    public final Integer messageId;

    public ShowSnackCommand(int snackLayoutId, Integer messageId) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.snackLayoutId = snackLayoutId;
      this.messageId = messageId;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.showSnack(this.snackLayoutId, this.messageId);
    }
  }

  /**
   * One-execution: the navigation type is delivered once and not restored on re-attach.
   */
  public class NavTypeCommand extends ViewCommand<OtpConfirmationView> {
    public final NavType navType;

    public NavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavType(this.navType);
    }
  }

  /**
   * This carries the same option set as NavigateWithOptionsCommand but forwards to
   * onNavigateSlideTop.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
    public final int navControllerId;
    public final boolean immediateEffect;
    public final boolean animate;
    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideTopWithOptionsCommand(int navControllerId, boolean immediateEffect, boolean animate, androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.navControllerId = navControllerId;
      this.immediateEffect = immediateEffect;
      this.animate = animate;
      this.navDirection = navDirection;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavigateSlideTop(this.navControllerId, this.immediateEffect, this.animate, this.navDirection);
    }
  }

  /**
   * This shares the tag "onNavigateSlideTop" with the options variant. The two stay separate
   * commands in the queue.
   */
  public class NavigateSlideTopCommand extends ViewCommand<OtpConfirmationView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideTopCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavigateSlideTop(this.navDirection);
    }
  }

  public class NavigateSlideCommand extends ViewCommand<OtpConfirmationView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavigateSlide(this.navDirection);
    }
  }

  /**
   * Both onNavigate overloads use the tag "onNavigate" but are distinct classes. A queued
   * navigation of each kind is replayed in call order.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<OtpConfirmationView> {
    public final int navControllerId;
    public final boolean immediateEffect;
    public final boolean animate;
    public final androidx.navigation.NavDirections navDirection;

    public NavigateWithOptionsCommand(int navControllerId, boolean immediateEffect, boolean animate, androidx.navigation.NavDirections navDirection) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.navControllerId = navControllerId;
      this.immediateEffect = immediateEffect;
      this.animate = animate;
      this.navDirection = navDirection;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavigate(this.navControllerId, this.immediateEffect, this.animate, this.navDirection);
    }
  }

  /**
   * One-execution: a navigation issued while detached runs once on the next attach, then leaves
   * the queue.
   */
  public class NavigateCommand extends ViewCommand<OtpConfirmationView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavigate(this.navDirection);
    }
  }

  /**
   * One-execution: the connection error is shown once and not again on a later attach.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<OtpConfirmationView> {
    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onInternetConnectionError();
    }
  }

  /**
   * The callback receives a Boolean. It is held until the command is applied to a view.
   */
  public class PopBackStackCommand extends ViewCommand<OtpConfirmationView> {
    public final int dialogId;
    public final boolean finishFlow;
    public final Function1<? super Boolean, Unit> callback;

    public PopBackStackCommand(int dialogId, boolean finishFlow, Function1<? super Boolean, Unit> callback) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.dialogId = dialogId;
      this.finishFlow = finishFlow;
      this.callback = callback;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onPopBackStack(this.dialogId, this.finishFlow, this.callback);
    }
  }

  /**
   * One-execution: the up navigation is performed once, on the first view that receives it.
   */
  public class NavControllerUpCommand extends ViewCommand<OtpConfirmationView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onNavControllerUp();
    }
  }

  /**
   * This carries the id of the nav controller whose back stack is popped to its root.
   */
  public class PopBackStackRootCommand extends ViewCommand<OtpConfirmationView> {
    public final int navControllerId;

    public PopBackStackRootCommand(int navControllerId) {
      super("onPopBackStackRoot", OneExecutionStateStrategy.class);
      this.navControllerId = navControllerId;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onPopBackStackRoot(this.navControllerId);
    }
  }

  /**
   * This class is used by onButtonConfirmAvailability. The tag matches that method name, not the
   * class name.
   */
  public class ShowToggleCommand extends ViewCommand<OtpConfirmationView> {
    public final boolean available;

    public ShowToggleCommand(boolean available) {
      super("onButtonConfirmAvailability", OneExecutionStateStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onButtonConfirmAvailability(this.available);
    }
  }

  public class ChangeConfirmVisibilityCommand extends ViewCommand<OtpConfirmationView> {
    public final boolean visible;

    public ChangeConfirmVisibilityCommand(boolean visible) {
      super("changeConfirmVisibility", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.changeConfirmVisibility(this.visible);
    }
  }

  /**
   * One-execution: a view that attaches again does not receive onFirstAttach a second time.
   */
  public class FirstAttachCommand extends ViewCommand<OtpConfirmationView> {
    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onFirstAttach();
    }
  }

  /**
   * One-execution: the code is delivered once. A view attaching afterwards does not receive it
   * again.
   */
  public class CodeRetrievedCommand extends ViewCommand<OtpConfirmationView> {
    public final String code;

    public CodeRetrievedCommand(String code) {
      super("onCodeRetrieved", OneExecutionStateStrategy.class);
      this.code = code;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onCodeRetrieved(this.code);
    }
  }

  /**
   * One-execution, like the other code outcome commands.
   */
  public class CodeExpiredCommand extends ViewCommand<OtpConfirmationView> {
    public CodeExpiredCommand() {
      super("onCodeExpired", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onCodeExpired();
    }
  }

  /**
   * Each wrong code queues its own command. Two calls while detached produce two deliveries on
   * attach.
   */
  public class WrongCodeCommand extends ViewCommand<OtpConfirmationView> {
    public WrongCodeCommand() {
      super("onWrongCode", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onWrongCode();
    }
  }

  /**
   * One-execution: the exceeded notice is delivered once.
   */
  public class WrongCodeExceededCommand extends ViewCommand<OtpConfirmationView> {
    public WrongCodeExceededCommand() {
      super("onWrongCodeExceeded", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onWrongCodeExceeded();
    }
  }

  /**
   * In-progress states are not kept after delivery. A re-attached view does not see them again.
   */
  public class CodeSendingInProgressCommand extends ViewCommand<OtpConfirmationView> {
    public CodeSendingInProgressCommand() {
      super("codeSendingInProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.codeSendingInProgress();
    }
  }

  /**
   * One-execution: the success event runs once and is not replayed on later attaches.
   */
  public class SuccessfulConfirmationCommand extends ViewCommand<OtpConfirmationView> {
    public SuccessfulConfirmationCommand() {
      super("onSuccessfulConfirmation", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onSuccessfulConfirmation();
    }
  }

  /**
   * One-execution, delivered once and then removed from the queue.
   */
  public class OtpVerificationCompletedCommand extends ViewCommand<OtpConfirmationView> {
    public OtpVerificationCompletedCommand() {
      super("onOtpVerificationCompleted", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onOtpVerificationCompleted();
    }
  }

  /**
   * One-execution: the failure is shown once.
   */
  public class CodeSendingFailedCommand extends ViewCommand<OtpConfirmationView> {
    public CodeSendingFailedCommand() {
      super("codeSendingFailed", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.codeSendingFailed();
    }
  }

  /**
   * AddToEndSingleStrategy keeps only the latest input type. It is replayed on every attach.
   */
  public class SetInputTypeCommand extends ViewCommand<OtpConfirmationView> {
    public final int inputType;

    public SetInputTypeCommand(int inputType) {
      super("setInputType", AddToEndSingleStrategy.class);
      this.inputType = inputType;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.setInputType(this.inputType);
    }
  }

  /**
   * AddToEndSingleStrategy keeps only the latest length. It is replayed on every attach.
   */
  public class SetCodeLengthCommand extends ViewCommand<OtpConfirmationView> {
    public final int length;

    public SetCodeLengthCommand(int length) {
      super("setCodeLength", AddToEndSingleStrategy.class);
      this.length = length;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.setCodeLength(this.length);
    }
  }

  /**
   * The delayTimestamp is stored as given. This class does no conversion or comparison of it.
   */
  public class CodeSendCommand extends ViewCommand<OtpConfirmationView> {
    public final int attempt;
    public final String message;
    public final long delayTimestamp;

    public CodeSendCommand(int attempt, String message, long delayTimestamp) {
      super("codeSend", OneExecutionStateStrategy.class);
      this.attempt = attempt;
      this.message = message;
      this.delayTimestamp = delayTimestamp;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.codeSend(this.attempt, this.message, this.delayTimestamp);
    }
  }

  /**
   * AddToEndSingleStrategy keeps only the latest title and phone pair. It is replayed on every
   * attach.
   */
  public class SetTitleCommand extends ViewCommand<OtpConfirmationView> {
    public final int title;
    public final String phone;

    public SetTitleCommand(int title, String phone) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
      this.phone = phone;
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.setTitle(this.title, this.phone);
    }
  }

  /**
   * One-execution: the finish signal is delivered once.
   */
  public class OnFinishCodeSendingCommand extends ViewCommand<OtpConfirmationView> {
    public OnFinishCodeSendingCommand() {
      super("onFinishCodeSending", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.onFinishCodeSending();
    }
  }

  /**
   * One-execution: the checking state is delivered once and not restored on re-attach.
   */
  public class CodeCheckingInProgressCommand extends ViewCommand<OtpConfirmationView> {
    public CodeCheckingInProgressCommand() {
      super("codeCheckingInProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OtpConfirmationView view) {
      view.codeCheckingInProgress();
    }
  }
}
