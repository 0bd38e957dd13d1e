/*
 * Buffers and fans out every call a presenter makes on a LoginByCodeView, using Moxy's command
 * queue so that views attaching later still receive the calls their strategies keep. Each
 * interface method wraps its arguments in a matching inner command and hands it to
 * viewCommands.beforeApply, where the command's strategy can add, replace or drop queue entries.
 * The method then delivers the call to every attached view and calls afterApply so the strategy
 * can prune what was just shown. With no view attached it returns right after beforeApply, and the
 * queue stays as the strategy shaped it until the next attach replays it. The inner command
 * classes capture the arguments, and each one's apply re-issues the same view method.
 */
package com.qualeto.android.presentation.view.auth.login_by_code;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Moxy view state: records every call as a command and replays it to the attached views.
 */
public class LoginByCodeViewState extends MvpViewState<LoginByCodeView>
    implements LoginByCodeView {
  /**
   * Every method below follows this pattern: build the command first, because beforeApply needs it
   * to update the queue whether or not a view is present. SuccessfulCommand uses SkipStrategy, so
   * showContent is never queued, and a call made while no view is attached is lost.
   */
  @Override public void showContent() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.SuccessfulCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.SuccessfulCommand();
    // beforeApply runs the command's strategy against the pending queue before any view sees the
    // call; moving it after the early return would mean calls made while detached are never
    // recorded for replay.
    viewCommands.beforeApply(command);

    // With no attached view nothing can be shown now; the queue already holds whatever the
    // strategy kept, and Moxy replays it when a view attaches.
    if(hasNotView()) {
      return;
    }

    // views is the set of currently attached views inherited from MvpViewState, and each one gets
    // the same call, so with two attached screens showContent runs twice, once per view.
    for(LoginByCodeView view : views) {
      view.showContent();
    }

    // afterApply lets the strategy react to a finished delivery; for example, a
    // OneExecutionStateStrategy command is removed here so that a later view does not see it
    // again.
    viewCommands.afterApply(command);
  }

  /**
   * Here the parameter view is an android View passed through to the snackbar call, not the target
   * screen. ShowSnackbarCommand uses OneExecutionStateStrategy: it is queued if no view is
   * attached, delivered once, then removed.
   */
  @Override public void showSnackBar(java.lang.Integer messageRes, java.lang.String message,
      java.lang.Integer duration, android.view.View view, int animationMode, int backgroundColor,
      boolean regular, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackbarCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackbarCommand(messageRes, message, duration, view, animationMode, backgroundColor, regular, action);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    // The loop variable is named loginByCodeView because the name view already belongs to the
    // android View parameter; that same android View object is passed to every attached screen.
    for(LoginByCodeView loginByCodeView : views) {
      loginByCodeView.showSnackBar(messageRes, message, duration, view, animationMode, backgroundColor, regular, action);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showInfoDialog forwards thirteen values unchanged, and ShowAlertDialogCommand keeps all of
   * them, including the five callbacks, until the dialog is delivered once. The argument order in
   * the command constructor and in its apply must match this signature exactly: neighbouring
   * parameters share the types Integer, String or Function0, so a swap would still compile.
   */
  @Override public void showInfoDialog(java.lang.Integer title, java.lang.Integer message,
      int icon, java.lang.Integer positiveButtonText, java.lang.Integer negativeButtonText,
      java.lang.String positiveButton, java.lang.String negativeButton,
      kotlin.jvm.functions.Function0<kotlin.Unit> onPositive,
      kotlin.jvm.functions.Function0<kotlin.Unit> onNegative,
      kotlin.jvm.functions.Function0<kotlin.Unit> onNeutral,
      kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
      kotlin.jvm.functions.Function0<kotlin.Unit> onClick,
      boolean cancellable) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowAlertDialogCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowAlertDialogCommand(title, message, icon, positiveButtonText, negativeButtonText, positiveButton, negativeButton, onPositive, onNegative, onNeutral, onDismiss, onClick, cancellable);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showInfoDialog(title, message, icon, positiveButtonText, negativeButtonText, positiveButton, negativeButton, onPositive, onNegative, onNeutral, onDismiss, onClick, cancellable);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showMessage travels as PasswordChangedCommand under SkipStrategy, so a message sent while no
   * view is attached is dropped rather than shown late.
   */
  @Override public void showMessage(java.lang.String message) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordChangedCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordChangedCommand(message);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showMessage(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * hideProgress is carried by NavControllerUpCommand, a one-shot command; if it is issued while
   * detached, it is replayed once to the next attached view. hideLoading below uses a different
   * command and tag.
   */
  @Override public void hideProgress() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavControllerUpCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavControllerUpCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  /**
   * setCodeEnabled goes through ForgetCodeCommand with OneExecutionStateStrategy, which removes
   * the command after delivery, so a view that attaches later does not learn the last enabled
   * value. Only showLoadingIndicator and showCodeError keep their latest state for re-attached
   * views.
   */
  @Override public void setCodeEnabled(boolean enabled) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ForgetCodeCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ForgetCodeCommand(enabled);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.setCodeEnabled(enabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showProgress becomes a one-shot ShowProgressCommand. Two calls made while detached both stay
   * queued and replay in call order on attach, because OneExecutionStateStrategy appends without
   * replacing earlier entries.
   */
  @Override public void showProgress(int start, int end, boolean uiEnabled,
      boolean enableBackPress) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowProgressCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowProgressCommand(start, end, uiEnabled, enableBackPress);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showProgress(start, end, uiEnabled, enableBackPress);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showCodeInput is carried by AuthCommand, which is delivered once and then dropped from the
   * queue.
   */
  @Override public void showCodeInput() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.AuthCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.AuthCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showCodeInput();
    }

    viewCommands.afterApply(command);
  }

  /**
   * dismissDialog rides FirstAttachCommand, a one-shot command, so a dismiss issued between detach
   * and the next attach still reaches the new view, exactly once.
   */
  @Override public void dismissDialog() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.FirstAttachCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.FirstAttachCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.dismissDialog();
    }

    viewCommands.afterApply(command);
  }

  /**
   * showDialog wraps its NavDirections in NavigateCommand under the tag onNavigate, the same tag
   * NavigateWithOptionsCommand uses. OneExecutionStateStrategy does not merge by tag, so both
   * kinds can stay queued together.
   */
  @Override public void showDialog(androidx.navigation.NavDirections navDirection) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateCommand(navDirection);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showDialog(navDirection);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The four arguments are stored in NavigateWithOptionsCommand, whose apply re-sends them in the
   * same order.
   */
  @Override public void showBottomSheetWithArgs(int bottomSheetMenu, boolean isCovered,
      boolean isMandatoryEditing, androidx.navigation.NavDirections navDirection) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateWithOptionsCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateWithOptionsCommand(bottomSheetMenu, isCovered, isMandatoryEditing, navDirection);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showBottomSheetWithArgs(bottomSheetMenu, isCovered, isMandatoryEditing, navDirection);
    }

    viewCommands.afterApply(command);
  }

  /**
   * navigateTo wraps the NavType in NavTypeCommand, which is queued while no view is attached and
   * replayed once, so navigation requested in that gap still happens.
   */
  @Override public void navigateTo(com.qualeto.android.core.navigation.entity.NavType type) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavTypeCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavTypeCommand(type);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.navigateTo(type);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The third argument is a callback taking a Boolean. PopBackStackCommand keeps a reference to it
   * and hands that same callback to each view that receives the call.
   */
  @Override public void showToggle(int toViewId, boolean lockAction,
      kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> isTransitionAnimated) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PopBackStackCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PopBackStackCommand(toViewId, lockAction, isTransitionAnimated);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showToggle(toViewId, lockAction, isTransitionAnimated);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showResendCode is sent through PasswordSetInProgressCommand, a one-shot command.
   */
  @Override public void showResendCode() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordSetInProgressCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordSetInProgressCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showResendCode();
    }

    viewCommands.afterApply(command);
  }

  /**
   * navigateBack is sent through HideMessageCommand under SkipStrategy, so a back navigation
   * requested with no attached view is discarded, whereas navigateTo is queued.
   */
  @Override public void navigateBack() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.HideMessageCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.HideMessageCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.navigateBack();
    }

    viewCommands.afterApply(command);
  }

  /**
   * closeScreen uses InternetConnectionErrorCommand with OneExecutionStateStrategy, so a close
   * requested while detached is carried out once by the next view to attach.
   */
  @Override public void closeScreen() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.InternetConnectionErrorCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.InternetConnectionErrorCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.closeScreen();
    }

    viewCommands.afterApply(command);
  }

  /**
   * showScreen's four arguments become NavigateSlideTopWithOptionsCommand, which shares the
   * onNavigateSlideTop tag with the command behind showBottomSheet; both are one-shot and are
   * queued independently.
   */
  @Override public void showScreen(int toViewId, boolean lockAction, boolean isReveal,
      androidx.navigation.NavDirections navDirection) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideTopWithOptionsCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideTopWithOptionsCommand(toViewId, lockAction, isReveal, navDirection);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showScreen(toViewId, lockAction, isReveal, navDirection);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showError goes through PasswordsDifferentCommand with SkipStrategy, so it reaches only the
   * views attached at the moment of the call.
   */
  @Override public void showError() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordsDifferentCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.PasswordsDifferentCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showError();
    }

    viewCommands.afterApply(command);
  }

  /**
   * showCodeError is the one method using AddToEndSingleTagStrategy: beforeApply removes any
   * queued command tagged changeEnableLogout and appends this one, which stays queued after
   * delivery. For example, showCodeError(true) followed by showCodeError(false) leaves only the
   * false command, and every later attach replays it.
   */
  @Override public void showCodeError(boolean hasUserAgreement) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ChangeEnableLogoutCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ChangeEnableLogoutCommand(hasUserAgreement);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showCodeError(hasUserAgreement);
    }

    viewCommands.afterApply(command);
  }

  /**
   * hideProgress3 is carried by FailureCommand under SkipStrategy and is dropped when no view is
   * attached.
   */
  @Override public void hideProgress3() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.FailureCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.FailureCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.hideProgress3();
    }

    viewCommands.afterApply(command);
  }

  /**
   * clearInput is carried by CodeIsEasyCommand under SkipStrategy, so input is cleared only on the
   * views present at call time.
   */
  @Override public void clearInput() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.CodeIsEasyCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.CodeIsEasyCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.clearInput();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The second argument is a boxed Integer and may be null; it is stored as given and forwarded as
   * is. ShowSnackMessageCommand shares the tag showSnack with three other snackbar commands, but
   * as one-shot commands they sit in the queue side by side and replay in call order.
   */
  @Override public void showToastMessage(int message, java.lang.Integer actionEnabled) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackMessageCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackMessageCommand(message, actionEnabled);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showToastMessage(message, actionEnabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * hideLoading uses HideProgressCommand with the tag hideProgressView, separate from the
   * showProgressView command. Both are one-shot, so a show and a hide made while detached both
   * replay, in the order they were called.
   */
  @Override public void hideLoading() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.HideProgressCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.HideProgressCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }

  /**
   * showRetry travels as NeedToRepeatCommand under SkipStrategy and is not replayed.
   */
  @Override public void showRetry() {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NeedToRepeatCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NeedToRepeatCommand();
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showRetry();
    }

    viewCommands.afterApply(command);
  }

  /**
   * showThemedDialog stores the message, theme and callback in ShowSnackActionCommand, which is
   * delivered once and then removed.
   */
  @Override public void showThemedDialog(int message, ThemeMode theme,
      kotlin.jvm.functions.Function0<kotlin.Unit> action) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackActionCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackActionCommand(message, theme, action);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showThemedDialog(message, theme, action);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showBottomSheet wraps the directions in NavigateSlideTopCommand, a one-shot command under the
   * tag onNavigateSlideTop.
   */
  @Override public void showBottomSheet(androidx.navigation.NavDirections navDirection) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideTopCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideTopCommand(navDirection);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showBottomSheet(navDirection);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showAlert wraps the directions in NavigateSlideCommand, a one-shot command under the tag
   * onNavigateSlide.
   */
  @Override public void showAlert(androidx.navigation.NavDirections navDirection) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.NavigateSlideCommand(navDirection);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showAlert(navDirection);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showSnack stores the text and theme mode in ShowSnackTextCommand, delivered once; a null
   * message is stored and forwarded as is.
   */
  @Override public void showSnack(String message, ThemeMode themeMode) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackTextCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.ShowSnackTextCommand(message, themeMode);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showSnack(message, themeMode);
    }

    viewCommands.afterApply(command);
  }

  /**
   * showLoadingIndicator is the one method using AddToEndSingleStrategy, which removes earlier
   * commands of the same class before appending. For example, true then false while detached
   * leaves only false, and because it is not removed after delivery, each later attach also
   * receives showLoadingIndicator(false).
   */
  @Override public void showLoadingIndicator(boolean enabled) {
    com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.UiAvailabilityCommand command = new com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeViewState.UiAvailabilityCommand(enabled);
    viewCommands.beforeApply(command);

    if(hasNotView()) {
      return;
    }

    for(LoginByCodeView view : views) {
      view.showLoadingIndicator(enabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each inner command below pairs a tag and a strategy class with one view method: the tag passed
   * to super is what tag-based strategies match on, and the strategy class decides how long the
   * command lives in the queue. This one replays showResendCode.
   */
  public class PasswordSetInProgressCommand extends ViewCommand<LoginByCodeView> {
    public PasswordSetInProgressCommand() {
      super("onPasswordSetInProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showResendCode();
    }
  }

  /**
   * Captures the flag at call time, so a delayed replay uses that call's value rather than a later
   * one.
   */
  public class ForgetCodeCommand extends ViewCommand<LoginByCodeView> {
    public final boolean enabled;

    public ForgetCodeCommand(boolean enabled) {
      super("onForgetCode", OneExecutionStateStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.setCodeEnabled(enabled);
    }
  }

  /**
   * Replays showCodeInput and carries no arguments.
   */
  public class AuthCommand extends ViewCommand<LoginByCodeView> {
    public AuthCommand() {
      super("onAuth", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showCodeInput();
    }
  }

  /**
   * The tag changeEnableLogout appears on this class alone, so AddToEndSingleTagStrategy here
   * replaces only earlier instances of this same command.
   */
  public class ChangeEnableLogoutCommand extends ViewCommand<LoginByCodeView> {
    public final boolean hasUserAgreement;

    public ChangeEnableLogoutCommand(boolean hasUserAgreement) {
      super("changeEnableLogout", AddToEndSingleTagStrategy.class);
      this.hasUserAgreement = hasUserAgreement;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showCodeError(hasUserAgreement);
    }
  }

  /**
   * Under SkipStrategy this command is not kept in the queue, so replay on attach never reaches
   * its apply; the view state calls showRetry directly on attached views.
   */
  public class NeedToRepeatCommand extends ViewCommand<LoginByCodeView> {
    public NeedToRepeatCommand() {
      super("onNeedToRepeat", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showRetry();
    }
  }

  /**
   * Not queued; showError reaches only views attached when the call is made.
   */
  public class PasswordsDifferentCommand extends ViewCommand<LoginByCodeView> {
    public PasswordsDifferentCommand() {
      super("onPasswordsDifferent", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showError();
    }
  }

  /**
   * Not queued; clearInput is not repeated for a view that attaches later.
   */
  public class CodeIsEasyCommand extends ViewCommand<LoginByCodeView> {
    public CodeIsEasyCommand() {
      super("onCodeIsEasy", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.clearInput();
    }
  }

  /**
   * Not queued, so navigateBack is lost when no view is attached.
   */
  public class HideMessageCommand extends ViewCommand<LoginByCodeView> {
    public HideMessageCommand() {
      super("onHideMessage", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.navigateBack();
    }
  }

  /**
   * Not queued; hideProgress3 affects only the views attached at call time.
   */
  public class FailureCommand extends ViewCommand<LoginByCodeView> {
    public FailureCommand() {
      super("onFailure", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.hideProgress3();
    }
  }

  /**
   * Not queued; showContent is delivered live or not at all.
   */
  public class SuccessfulCommand extends ViewCommand<LoginByCodeView> {
    public SuccessfulCommand() {
      super("onSuccessful", SkipStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showContent();
    }
  }

  /**
   * Captures the message string at construction, though under SkipStrategy it is never held for
   * replay.
   */
  public class PasswordChangedCommand extends ViewCommand<LoginByCodeView> {
    public final String message;

    public PasswordChangedCommand(String message) {
      super("onPasswordChanged", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showMessage(message);
    }
  }

  /**
   * One-shot: replayed to the first view that attaches after a detached call, then removed.
   */
  public class FirstAttachCommand extends ViewCommand<LoginByCodeView> {
    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.dismissDialog();
    }
  }

  /**
   * Keeps the NavType reference from the call, so a replay navigates to the destination requested
   * at that time.
   */
  public class NavTypeCommand extends ViewCommand<LoginByCodeView> {
    public final NavType type;

    public NavTypeCommand(NavType type) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.navigateTo(type);
    }
  }

  /**
   * One of four commands tagged showSnack; the int message and the nullable Integer are kept until
   * one delivery.
   */
  public class ShowSnackMessageCommand extends ViewCommand<LoginByCodeView> {
    public final int message;

    public final Integer actionEnabled;

    public ShowSnackMessageCommand(int message, Integer actionEnabled) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.actionEnabled = actionEnabled;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showToastMessage(message, actionEnabled);
    }
  }

  /**
   * Holds the message, theme and callback until one delivery; the callback reference lives in the
   * queue as long as the command does.
   */
  public class ShowSnackActionCommand extends ViewCommand<LoginByCodeView> {
    public final int message;

    public final ThemeMode theme;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public ShowSnackActionCommand(int message, ThemeMode theme,
        kotlin.jvm.functions.Function0<kotlin.Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.theme = theme;
      this.action = action;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showThemedDialog(message, theme, action);
    }
  }

  /**
   * Holds the text and theme mode until one delivery, sharing the showSnack tag without replacing
   * the other snackbar commands.
   */
  public class ShowSnackTextCommand extends ViewCommand<LoginByCodeView> {
    public final String message;

    public final ThemeMode themeMode;

    public ShowSnackTextCommand(String message, ThemeMode themeMode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.themeMode = themeMode;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showSnack(message, themeMode);
    }
  }

  /**
   * Captures all eight snackbar arguments, including the android View, and keeps them queued until
   * one view receives them.
   */
  public class ShowSnackbarCommand extends ViewCommand<LoginByCodeView> {
    public final Integer messageRes;

    public final String message;

    public final Integer duration;

    public final android.view.View view;

    public final int animationMode;

    public final int backgroundColor;

    public final boolean regular;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public ShowSnackbarCommand(java.lang.Integer messageRes, java.lang.String message,
        java.lang.Integer duration, android.view.View view, int animationMode, int backgroundColor,
        boolean regular, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.message = message;
      this.duration = duration;
      this.view = view;
      this.animationMode = animationMode;
      this.backgroundColor = backgroundColor;
      this.regular = regular;
      this.action = action;
    }

    @Override
    public void apply(LoginByCodeView view) {
      // Inside apply, the parameter view is the target screen and hides the field of the same
      // name, so this.view is required to pass the stored android View; without this. the screen
      // would be passed in its place.
      view.showSnackBar(messageRes, message, duration, this.view, animationMode, backgroundColor, regular, action);
    }
  }

  /**
   * AddToEndSingleStrategy matches by class, so at most one UiAvailabilityCommand is queued at a
   * time, always holding the latest enabled value.
   */
  public class UiAvailabilityCommand extends ViewCommand<LoginByCodeView> {
    public final boolean enabled;

    public UiAvailabilityCommand(boolean enabled) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showLoadingIndicator(enabled);
    }
  }

  /**
   * start, end and the two flags are frozen at call time so a replay shows the same progress
   * setup.
   */
  public class ShowProgressCommand extends ViewCommand<LoginByCodeView> {
    public final int start;

    public final int end;

    public final boolean uiEnabled;

    public final boolean enableBackPress;

    public ShowProgressCommand(int start, int end, boolean uiEnabled, boolean enableBackPress) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.start = start;
      this.end = end;
      this.uiEnabled = uiEnabled;
      this.enableBackPress = enableBackPress;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showProgress(start, end, uiEnabled, enableBackPress);
    }
  }

  /**
   * Replays hideLoading once; it sits in the queue independently of ShowProgressCommand.
   */
  public class HideProgressCommand extends ViewCommand<LoginByCodeView> {
    public HideProgressCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.hideLoading();
    }
  }

  /**
   * Thirteen captured values, forwarded in constructor order; the Integer fields may be null
   * because they are boxed.
   */
  public class ShowAlertDialogCommand extends ViewCommand<LoginByCodeView> {
    public final java.lang.Integer title;

    public final java.lang.Integer message;

    public final int icon;

    public final java.lang.Integer positiveButtonText;

    public final java.lang.Integer negativeButtonText;

    public final java.lang.String positiveButton;

    public final java.lang.String negativeButton;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onPositive;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onNegative;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onNeutral;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;

    public final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    public final boolean cancellable;

    public ShowAlertDialogCommand(java.lang.Integer title, java.lang.Integer message, int icon,
        java.lang.Integer positiveButtonText, java.lang.Integer negativeButtonText,
        java.lang.String positiveButton, java.lang.String negativeButton,
        kotlin.jvm.functions.Function0<kotlin.Unit> onPositive,
        kotlin.jvm.functions.Function0<kotlin.Unit> onNegative,
        kotlin.jvm.functions.Function0<kotlin.Unit> onNeutral,
        kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick,
        boolean cancellable) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
      this.icon = icon;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.onPositive = onPositive;
      this.onNegative = onNegative;
      this.onNeutral = onNeutral;
      this.onDismiss = onDismiss;
      this.onClick = onClick;
      this.cancellable = cancellable;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showInfoDialog(title, message, icon, positiveButtonText, negativeButtonText, positiveButton, negativeButton, onPositive, onNegative, onNeutral, onDismiss, onClick, cancellable);
    }
  }

  /**
   * Replays hideProgress once under the onNavControllerUp tag.
   */
  public class NavControllerUpCommand extends ViewCommand<LoginByCodeView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.hideProgress();
    }
  }

  /**
   * Keeps the target id, the lock flag and the Boolean callback, and forwards them together to
   * showToggle.
   */
  public class PopBackStackCommand extends ViewCommand<LoginByCodeView> {
    public final int toViewId;

    public final boolean lockAction;

    public final kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> isTransitionAnimated;

    public PopBackStackCommand(int toViewId, boolean lockAction,
        kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> isTransitionAnimated) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.toViewId = toViewId;
      this.lockAction = lockAction;
      this.isTransitionAnimated = isTransitionAnimated;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showToggle(toViewId, lockAction, isTransitionAnimated);
    }
  }

  /**
   * Replays closeScreen once to the next attached view, then removes itself.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<LoginByCodeView> {
    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.closeScreen();
    }
  }

  /**
   * Shares the onNavigate tag with NavigateWithOptionsCommand, but as a one-shot command it is
   * neither merged nor replaced.
   */
  public class NavigateCommand extends ViewCommand<LoginByCodeView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showDialog(navDirection);
    }
  }

  /**
   * Keeps the menu id, two flags and directions for one replay through showBottomSheetWithArgs.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<LoginByCodeView> {
    public final int bottomSheetMenu;

    public final boolean isCovered;

    public final boolean isMandatoryEditing;

    public final androidx.navigation.NavDirections navDirection;

    public NavigateWithOptionsCommand(int bottomSheetMenu, boolean isCovered,
        boolean isMandatoryEditing, androidx.navigation.NavDirections navDirection) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.bottomSheetMenu = bottomSheetMenu;
      this.isCovered = isCovered;
      this.isMandatoryEditing = isMandatoryEditing;
      this.navDirection = navDirection;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showBottomSheetWithArgs(bottomSheetMenu, isCovered, isMandatoryEditing, navDirection);
    }
  }

  /**
   * Holds the directions for a single replay through showAlert.
   */
  public class NavigateSlideCommand extends ViewCommand<LoginByCodeView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showAlert(navDirection);
    }
  }

  /**
   * Holds the directions for a single replay through showBottomSheet.
   */
  public class NavigateSlideTopCommand extends ViewCommand<LoginByCodeView> {
    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideTopCommand(androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.navDirection = navDirection;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showBottomSheet(navDirection);
    }
  }

  /**
   * Carries the target id, two flags and directions for one replay through showScreen, under the
   * same tag as NavigateSlideTopCommand.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<LoginByCodeView> {
    public final int toViewId;

    public final boolean lockAction;

    public final boolean isReveal;

    public final androidx.navigation.NavDirections navDirection;

    public NavigateSlideTopWithOptionsCommand(int toViewId, boolean lockAction, boolean isReveal,
        androidx.navigation.NavDirections navDirection) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.toViewId = toViewId;
      this.lockAction = lockAction;
      this.isReveal = isReveal;
      this.navDirection = navDirection;
    }

    @Override
    public void apply(LoginByCodeView view) {
      view.showScreen(toViewId, lockAction, isReveal, navDirection);
    }
  }
}
