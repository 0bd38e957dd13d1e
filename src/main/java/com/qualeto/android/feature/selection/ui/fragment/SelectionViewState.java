/*
 * Queues and forwards every call of AccountSelectionView for a Moxy presenter. Each interface
 * method wraps its arguments in one of the ViewCommand inner classes, registers it through
 * viewCommands.beforeApply, calls the same method on each attached view and then calls
 * viewCommands.afterApply. When no view is attached the method returns right after registering, so
 * the command stays queued and is replayed on a view that attaches later. The strategy class given
 * in each command's constructor decides its lifetime: OneExecutionStateStrategy keeps a command
 * only until it has run once, while AddToEndSingleStrategy keeps the latest command of that kind
 * as state for every view that attaches later.
 */
package com.qualeto.android.feature.selection.ui.fragment;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.organization.PaymentForms;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The views set and the viewCommands queue come from MvpViewState, and every override here repeats
 * the same sequence, so a method added to AccountSelectionView needs a new command class plus this
 * same register, check, deliver and complete order.
 */
public class SelectionViewState extends MvpViewState<AccountSelectionView> implements AccountSelectionView {

  @Override
  public void hideLoading() {
    // Built here, OnNavControllerUpCommand's apply calls hideLoading, so a replay after reattach
    // repeats this call; it is a one-shot command and leaves the queue once delivered.
    OnNavControllerUpCommand command = new OnNavControllerUpCommand();
    // Registration comes before the view check on purpose: if it moved below the early return,
    // calls made while no view is attached would be lost instead of replayed.
    viewCommands.beforeApply(command);

    // hasNotView is true when the views set is empty; returning here skips afterApply, so the
    // one-shot command stays queued until a view attaches.
    if (hasNotView()) {
      return;
    }

    // Every attached view gets the same arguments; with zero views this loop cannot run because of
    // the early return above.
    for (AccountSelectionView view : views) {
      view.hideLoading();
    }

    // afterApply hands the delivered command back to its strategy, which for
    // OneExecutionStateStrategy removes it so it is not replayed to the next view.
    viewCommands.afterApply(command);
  }

  @Override
  public void showThemedDialog(int message, ThemeMode themeMode, Function0<Unit> action) {
    // The Function0 callback is held by the command, so a replay on a later view passes that same
    // callback reference again.
    ShowSnackThemeCommand command = new ShowSnackThemeCommand(message, themeMode, action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showThemedDialog(message, themeMode, action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showToggle(int index, boolean b, Function1<? super Boolean, Unit> function1) {
    // The Function1 argument is stored in the command field named onCancel and passed back to
    // showToggle in the same position on replay.
    OnPopBackStackCommand command = new OnPopBackStackCommand(index, b, function1);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showToggle(index, b, function1);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showBottomSheet(NavDirections action) {
    // OnNavigateSlideTopCommand replays showBottomSheet with the same NavDirections; it runs once,
    // so a reattached view does not reopen the sheet after it was delivered.
    OnNavigateSlideTopCommand command = new OnNavigateSlideTopCommand(action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showBottomSheet(action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void navigateTo(NavType type) {
    // OnNavTypeCommand keeps the NavType and calls navigateTo with it; as a one-shot command it
    // navigates at most once per delivery.
    OnNavTypeCommand command = new OnNavTypeCommand(type);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.navigateTo(type);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showDialog(NavDirections action) {
    // OnNavigateCommand replays showDialog with the stored NavDirections and is removed after it
    // has reached a view.
    OnNavigateCommand command = new OnNavigateCommand(action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showDialog(action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSnackBar(
      Integer textResId,
      String message,
      Integer actionTextResId,
      View anchor,
      int duration,
      int gravity,
      boolean isError,
      Function0<Unit> function0
  ) {
    // All eight arguments, including the anchor View, are stored in the command, so a command
    // queued while detached keeps a reference to that View until it is delivered.
    ShowSnackAnchoredCommand command = new ShowSnackAnchoredCommand(textResId, message, actionTextResId, anchor, duration, gravity, isError, function0);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showSnackBar(textResId, message, actionTextResId, anchor, duration, gravity, isError, function0);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showProgress(int getWith, int getHeight, boolean isCancelable, boolean isMessage) {
    // Both integers are passed through unchanged; example: showProgress(48, 48, false, true)
    // queues a command whose apply calls showProgress(48, 48, false, true).
    ShowProgressViewCommand command = new ShowProgressViewCommand(getWith, getHeight, isCancelable, isMessage);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showProgress(getWith, getHeight, isCancelable, isMessage);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void dismissDialog() {
    // OnFirstAttachCommand's apply calls dismissDialog, so a dismissal requested while detached
    // reaches the next attached view once.
    OnFirstAttachCommand command = new OnFirstAttachCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.dismissDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showMessage(int tittle) {
    // SetToolbarTitleCommand uses AddToEndSingleStrategy, so only the most recent showMessage
    // value is kept and replayed to views that attach later; example: showMessage(a) then
    // showMessage(b) leaves only b in the state.
    SetToolbarTitleCommand command = new SetToolbarTitleCommand(tittle);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showMessage(tittle);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    // StopRefreshingCommand uses AddToEndSingleStrategy and its apply calls showLoading, so this
    // call stays in the state and is replayed on each later attach instead of running once.
    StopRefreshingCommand command = new StopRefreshingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPaymentForms(List<PaymentForms.Category> accounts) {
    // SetAccountsCommand holds the list reference itself and uses AddToEndSingleStrategy; calling
    // showPaymentForms twice while detached leaves only the second list to replay.
    SetAccountsCommand command = new SetAccountsCommand(accounts);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showPaymentForms(accounts);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showInfoDialog(
      Integer title,
      Integer message,
      int icon,
      Integer positiveButtonText,
      Integer negativeButtonText,
      String positiveButtonTextString,
      String negativeButtonTextString,
      Function0<Unit> onPositiveButtonClick,
      Function0<Unit> onNegativeButtonClick,
      Function0<Unit> onNeutralButtonClick,
      Function0<Unit> onDismiss,
      Function0<Unit> onCancel,
      boolean cancelable
  ) {
    // All thirteen arguments are stored in the command, including five callbacks; null is accepted
    // for the boxed Integer and String parameters because they are only stored and passed on.
    ShowAlertDialogCommand command = new ShowAlertDialogCommand(
        title,
        message,
        icon,
        positiveButtonText,
        negativeButtonText,
        positiveButtonTextString,
        negativeButtonTextString,
        onPositiveButtonClick,
        onNegativeButtonClick,
        onNeutralButtonClick,
        onDismiss,
        onCancel,
        cancelable
    );
    // Same ordering as the other methods: registering first keeps the dialog request queued if no
    // view is present yet.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showInfoDialog(title, message, icon, positiveButtonText, negativeButtonText, positiveButtonTextString, negativeButtonTextString, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onDismiss, onCancel, cancelable);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void setProgressVisible(boolean isError) {
    // ShowErrorViewCommand uses AddToEndSingleStrategy, so the last boolean passed here is what a
    // reattached view receives through setProgressVisible.
    ShowErrorViewCommand command = new ShowErrorViewCommand(isError);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.setProgressVisible(isError);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAccountOpened(BankAccount account) {
    // OnSelectCommand stores the BankAccount and replays showAccountOpened once; later attaches do
    // not see it again after delivery.
    OnSelectCommand command = new OnSelectCommand(account);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showAccountOpened(account);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showBottomSheetWithArgs(int index, boolean isTopSlide, boolean isBottomSlide, NavDirections action) {
    // The isBottomSlide argument travels in the command field named ignoreFailures and returns to
    // the third argument of showBottomSheetWithArgs on replay, so the value order is kept.
    OnNavigateOptionsCommand command = new OnNavigateOptionsCommand(index, isTopSlide, isBottomSlide, action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showBottomSheetWithArgs(index, isTopSlide, isBottomSlide, action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showScreen(int index, boolean isTopSlide, boolean ignoreFailures, NavDirections action) {
    // OnNavigateSlideTopOptionsCommand carries the index, both flags and the NavDirections, and is
    // dropped after one delivery.
    OnNavigateSlideTopOptionsCommand command = new OnNavigateSlideTopOptionsCommand(index, isTopSlide, ignoreFailures, action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showScreen(index, isTopSlide, ignoreFailures, action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showAlert(NavDirections action) {
    // OnNavigateSlideCommand replays showAlert with the same NavDirections and runs once.
    OnNavigateSlideCommand command = new OnNavigateSlideCommand(action);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showAlert(action);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showToastMessage(int message, Integer isMessage) {
    // The Integer argument may be null; it is stored as is and passed back to showToastMessage
    // unchanged.
    ShowSnackResIdCommand command = new ShowSnackResIdCommand(message, isMessage);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showToastMessage(message, isMessage);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoadingIndicator(boolean isError) {
    // OnUiAvailabilityCommand uses AddToEndSingleStrategy, so the latest flag given to
    // showLoadingIndicator is replayed to each view that attaches later.
    OnUiAvailabilityCommand command = new OnUiAvailabilityCommand(isError);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showLoadingIndicator(isError);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideProgress() {
    // HideProgressViewCommand runs once, so a reattached view gets hideProgress only if it had not
    // been delivered yet.
    HideProgressViewCommand command = new HideProgressViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSnack(String message, ThemeMode themeMode) {
    // ShowSnackMessageCommand keeps the message text and ThemeMode and is removed after one
    // delivery.
    ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.showSnack(message, themeMode);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void closeScreen() {
    // OnInternetConnectionErrorCommand's apply calls closeScreen; a close requested while detached
    // is delivered to the next view once.
    OnInternetConnectionErrorCommand command = new OnInternetConnectionErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.closeScreen();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void finishScreen() {
    // ShowProgressCommand's apply calls finishScreen, and as a one-shot command the finish request
    // is not replayed after delivery.
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (AccountSelectionView view : views) {
      view.finishScreen();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Replays finishScreen without arguments; the constructor's tag string and strategy class are
   * all it needs.
   */
  public class ShowProgressCommand extends ViewCommand<AccountSelectionView> {

    public ShowProgressCommand() {
      // Passing OneExecutionStateStrategy here is what removes the command from the queue after
      // afterApply.
      super("showProgress", OneExecutionStateStrategy.class);
    }

    /**
     * apply is also what the queue calls when it replays the command on a newly attached view.
     */
    @Override
    public void apply(AccountSelectionView view) {
      view.finishScreen();
    }
  }

  /**
   * Replays hideProgress once; it has no fields because the call takes no arguments.
   */
  public class HideProgressViewCommand extends ViewCommand<AccountSelectionView> {

    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.hideProgress();
    }
  }

  /**
   * Holds the arguments of showSnack so the same text and theme reach a view attached later.
   */
  public class ShowSnackMessageCommand extends ViewCommand<AccountSelectionView> {

    /**
     * Final fields fix the values at queue time, so later changes to the caller's variables cannot
     * alter a pending command.
     */
    public final String message;
    public final ThemeMode themeMode;

    public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.themeMode = themeMode;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showSnack(message, themeMode);
    }
  }

  /**
   * Stores the eight arguments of showSnackBar and calls it with them in the same order.
   */
  public class ShowSnackAnchoredCommand extends ViewCommand<AccountSelectionView> {

    public final Integer textResId;
    public final String message;
    public final Integer actionTextResId;
    public final View anchor;
    public final int duration;
    public final int gravity;
    public final boolean isError;
    /**
     * The callback stored here is passed to the view but never invoked by this class.
     */
    public final Function0<Unit> function0;

    public ShowSnackAnchoredCommand(Integer textResId, String message, Integer actionTextResId, View anchor, int duration, int gravity, boolean isError, Function0<Unit> function0) {
      // Shares its tag string with three other snack commands; under OneExecutionStateStrategy
      // each is still queued and removed on its own.
      super("showSnack", OneExecutionStateStrategy.class);
      this.textResId = textResId;
      this.message = message;
      this.actionTextResId = actionTextResId;
      this.anchor = anchor;
      this.duration = duration;
      this.gravity = gravity;
      this.isError = isError;
      this.function0 = function0;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showSnackBar(textResId, message, actionTextResId, anchor, duration, gravity, isError, function0);
    }
  }

  /**
   * Carries the two arguments of showToastMessage, with the boxed second one allowed to be null.
   */
  public class ShowSnackResIdCommand extends ViewCommand<AccountSelectionView> {

    public final int message;
    public final Integer isMessage;

    public ShowSnackResIdCommand(int message, Integer isMessage) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.isMessage = isMessage;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showToastMessage(message, isMessage);
    }
  }

  /**
   * Carries the resource integer, ThemeMode and callback for showThemedDialog.
   */
  public class ShowSnackThemeCommand extends ViewCommand<AccountSelectionView> {

    public final int message;
    public final ThemeMode themeMode;
    public final Function0<Unit> action;

    public ShowSnackThemeCommand(int message, ThemeMode themeMode, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.themeMode = themeMode;
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showThemedDialog(message, themeMode, action);
    }
  }

  /**
   * Holds the BankAccount for showAccountOpened until one view has received it.
   */
  public class OnSelectCommand extends ViewCommand<AccountSelectionView> {

    public final BankAccount account;

    public OnSelectCommand(BankAccount account) {
      super("onSelect", OneExecutionStateStrategy.class);
      this.account = account;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showAccountOpened(account);
    }
  }

  /**
   * Wraps the boolean of showLoadingIndicator as replaceable state rather than a one-time event.
   */
  public class OnUiAvailabilityCommand extends ViewCommand<AccountSelectionView> {

    public final boolean isError;

    public OnUiAvailabilityCommand(boolean isError) {
      // AddToEndSingleStrategy drops an earlier command of this kind before adding the new one, so
      // at most one is kept.
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.isError = isError;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showLoadingIndicator(isError);
    }
  }

  /**
   * Holds the integer passed to showMessage; the field keeps the parameter's spelling.
   */
  public class SetToolbarTitleCommand extends ViewCommand<AccountSelectionView> {

    public final int tittle;

    public SetToolbarTitleCommand(int tittle) {
      super("setToolbarTitle", AddToEndSingleStrategy.class);
      this.tittle = tittle;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showMessage(tittle);
    }
  }

  /**
   * Keeps the latest list given to showPaymentForms as state for views that attach later.
   */
  public class SetAccountsCommand extends ViewCommand<AccountSelectionView> {

    /**
     * The list is not copied, so changes made to it by the caller before delivery are seen by the
     * view.
     */
    public final List<PaymentForms.Category> accounts;

    public SetAccountsCommand(List<PaymentForms.Category> accounts) {
      super("setAccounts", AddToEndSingleStrategy.class);
      this.accounts = accounts;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showPaymentForms(accounts);
    }
  }

  /**
   * Holds the last boolean for setProgressVisible as replaceable state.
   */
  public class ShowErrorViewCommand extends ViewCommand<AccountSelectionView> {

    public final boolean isError;

    public ShowErrorViewCommand(boolean isError) {
      super("showErrorView", AddToEndSingleStrategy.class);
      this.isError = isError;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.setProgressVisible(isError);
    }
  }

  /**
   * No fields; its apply calls hideLoading and it is removed after one delivery.
   */
  public class OnNavControllerUpCommand extends ViewCommand<AccountSelectionView> {

    public OnNavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.hideLoading();
    }
  }

  /**
   * Holds the NavDirections for one showBottomSheet call.
   */
  public class OnNavigateSlideTopCommand extends ViewCommand<AccountSelectionView> {

    public final NavDirections action;

    public OnNavigateSlideTopCommand(NavDirections action) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showBottomSheet(action);
    }
  }

  /**
   * Holds the NavDirections for one showAlert call.
   */
  public class OnNavigateSlideCommand extends ViewCommand<AccountSelectionView> {

    public final NavDirections action;

    public OnNavigateSlideCommand(NavDirections action) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showAlert(action);
    }
  }

  /**
   * Stores the four arguments of showScreen and passes them back in the same order.
   */
  public class OnNavigateSlideTopOptionsCommand extends ViewCommand<AccountSelectionView> {

    public final int index;
    public final boolean isTopSlide;
    /**
     * Receives the ignoreFailures argument of showScreen directly.
     */
    public final boolean ignoreFailures;
    public final NavDirections action;

    public OnNavigateSlideTopOptionsCommand(int index, boolean isTopSlide, boolean ignoreFailures, NavDirections action) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.index = index;
      this.isTopSlide = isTopSlide;
      this.ignoreFailures = ignoreFailures;
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showScreen(index, isTopSlide, ignoreFailures, action);
    }
  }

  /**
   * Stores the four arguments of showBottomSheetWithArgs for a single replay.
   */
  public class OnNavigateOptionsCommand extends ViewCommand<AccountSelectionView> {

    public final int index;
    public final boolean isTopSlide;
    /**
     * Receives the isBottomSlide value of showBottomSheetWithArgs, as the override above passes it
     * in this position.
     */
    public final boolean ignoreFailures;
    public final NavDirections action;

    /**
     * Shares its tag string with OnNavigateCommand; both use OneExecutionStateStrategy, so each is
     * removed only after its own delivery.
     */
    public OnNavigateOptionsCommand(int index, boolean isTopSlide, boolean ignoreFailures, NavDirections action) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.index = index;
      this.isTopSlide = isTopSlide;
      this.ignoreFailures = ignoreFailures;
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      // The stored flags go back in constructor order, so the view sees the same arguments the
      // presenter passed.
      view.showBottomSheetWithArgs(index, isTopSlide, ignoreFailures, action);
    }
  }

  /**
   * Holds the NavDirections for one showDialog call.
   */
  public class OnNavigateCommand extends ViewCommand<AccountSelectionView> {

    public final NavDirections action;

    public OnNavigateCommand(NavDirections action) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showDialog(action);
    }
  }

  /**
   * Holds the NavType for one navigateTo call.
   */
  public class OnNavTypeCommand extends ViewCommand<AccountSelectionView> {

    public final NavType type;

    public OnNavTypeCommand(NavType type) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.navigateTo(type);
    }
  }

  /**
   * No fields; its apply calls closeScreen once.
   */
  public class OnInternetConnectionErrorCommand extends ViewCommand<AccountSelectionView> {

    public OnInternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.closeScreen();
    }
  }

  /**
   * No fields; its apply calls showLoading, and it is kept as state instead of being removed after
   * delivery.
   */
  public class StopRefreshingCommand extends ViewCommand<AccountSelectionView> {

    public StopRefreshingCommand() {
      super("stopRefreshing", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showLoading();
    }
  }

  /**
   * Stores the index, flag and callback of showToggle.
   */
  public class OnPopBackStackCommand extends ViewCommand<AccountSelectionView> {

    public final int index;
    public final boolean b;
    /**
     * Holds the Function1 from showToggle; the wildcard accepts any function taking Boolean or a
     * supertype.
     */
    public final Function1<? super Boolean, Unit> onCancel;

    public OnPopBackStackCommand(int index, boolean b, Function1<? super Boolean, Unit> onCancel) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.index = index;
      this.b = b;
      this.onCancel = onCancel;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showToggle(index, b, onCancel);
    }
  }

  /**
   * Stores the four arguments of showProgress and replays them once.
   */
  public class ShowProgressViewCommand extends ViewCommand<AccountSelectionView> {

    /**
     * The int fields keep the parameter names of showProgress and are passed back unchanged.
     */
    public final int getWith;
    public final int getHeight;
    public final boolean isCancelable;
    public final boolean isMessage;

    public ShowProgressViewCommand(int getWith, int getHeight, boolean isCancelable, boolean isMessage) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.getWith = getWith;
      this.getHeight = getHeight;
      this.isCancelable = isCancelable;
      this.isMessage = isMessage;
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.showProgress(getWith, getHeight, isCancelable, isMessage);
    }
  }

  /**
   * No fields; its apply calls dismissDialog once.
   */
  public class OnFirstAttachCommand extends ViewCommand<AccountSelectionView> {

    public OnFirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AccountSelectionView view) {
      view.dismissDialog();
    }
  }

  /**
   * Carries every argument of showInfoDialog so a dialog requested while detached can be shown
   * with the same texts and callbacks later.
   */
  public class ShowAlertDialogCommand extends ViewCommand<AccountSelectionView> {

    public final Integer title;
    public final Integer message;
    public final int icon;
    public final Integer positiveButtonText;
    public final Integer negativeButtonText;
    public final String positiveButtonTextString;
    public final String negativeButtonTextString;
    /**
     * Each click and dismiss callback is only stored and passed on; none is invoked by this class.
     */
    public final Function0<Unit> onPositiveButtonClick;
    public final Function0<Unit> onNegativeButtonClick;
    public final Function0<Unit> onNeutralButtonClick;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onCancel;
    /**
     * Passed unchanged as the last argument of showInfoDialog.
     */
    public final boolean cancelable;

    public ShowAlertDialogCommand(
        Integer title,
        Integer message,
        int icon,
        Integer positiveButtonText,
        Integer negativeButtonText,
        String positiveButtonTextString,
        String negativeButtonTextString,
        Function0<Unit> onPositiveButtonClick,
        Function0<Unit> onNegativeButtonClick,
        Function0<Unit> onNeutralButtonClick,
        Function0<Unit> onDismiss,
        Function0<Unit> onCancel,
        boolean cancelable
    ) {
      // OneExecutionStateStrategy means the dialog request is delivered to one view and then
      // leaves the queue.
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
      this.icon = icon;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
      this.positiveButtonTextString = positiveButtonTextString;
      this.negativeButtonTextString = negativeButtonTextString;
      this.onPositiveButtonClick = onPositiveButtonClick;
      this.onNegativeButtonClick = onNegativeButtonClick;
      this.onNeutralButtonClick = onNeutralButtonClick;
      this.onDismiss = onDismiss;
      this.onCancel = onCancel;
      this.cancelable = cancelable;
    }

    /**
     * Arguments are passed back in constructor order, so reordering either the fields or this call
     * would shift values between parameters of the same type.
     */
    @Override
    public void apply(AccountSelectionView view) {
      view.showInfoDialog(title, message, icon, positiveButtonText, negativeButtonText, positiveButtonTextString, negativeButtonTextString, onPositiveButtonClick, onNegativeButtonClick, onNeutralButtonClick, onDismiss, onCancel, cancelable);
    }
  }

}
