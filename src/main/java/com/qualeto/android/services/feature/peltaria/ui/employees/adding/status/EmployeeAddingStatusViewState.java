/*
 * Records each call from the presenter side as a Moxy command object and passes it on to whatever
 * views are currently attached, so the view state can replay commands to a view that attaches
 * later. Every interface method follows the same four steps: build a command holding its
 * arguments, hand it to the command queue's beforeApply, stop if no view is attached, otherwise
 * call the same method on each view and then run afterApply. The nested command classes hold the
 * arguments in final fields, and each one's apply calls back exactly one StatusView method. The
 * strategy class passed to each command's super constructor decides what stays queued. Most
 * commands are one-shot. The three that use AddToEndSingleStrategy keep only their latest value
 * for replay.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Moxy view state for {@link StatusView}: every call is stored as a command and
 * forwarded to the attached views, so it can be replayed on reattach.
 */
public class EmployeeAddingStatusViewState extends MvpViewState<StatusView> implements StatusView {
  @Override
  public void hideProgress() {
    NavControllerUpCommand _viewCommand = new NavControllerUpCommand();
    // Queuing happens before the view check so that a call made while no view is attached is still
    // stored and can be delivered when a view attaches.
    viewCommands.beforeApply(_viewCommand);

    // With no attached view the method returns with the command still queued, and afterApply is
    // skipped. A one-shot command therefore survives until a view receives it.
    if (hasNotView()) {
      return;
    }

    // Each attached view gets the direct call here, so the command's own apply is not used on this
    // path. It is used only when the queue replays to a view.
    for (StatusView statusView : views) {
      statusView.hideProgress();
    }

    // Runs only after every attached view has received the call. For OneExecutionStateStrategy
    // this removes the command from the queue, so it is not replayed on the next attach.
    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Stored as ShowSnackActionCommand under the tag "showSnack", which three other snack commands
   * share. Under the one-shot strategy a shared tag does not make them replace each other, so two
   * calls made with no view attached are both replayed in order.
   */
  @Override
  public void showThemedDialog(int messageRes, ThemeMode mode,
      Function0<Unit> action) {
    ShowSnackActionCommand _viewCommand = new ShowSnackActionCommand(messageRes, mode, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showThemedDialog(messageRes, mode, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The onResult callback is captured in PopBackStackCommand. It is held until a view receives the
   * call, so it may run well after this method returns.
   */
  @Override
  public void showToggle(int count, boolean animated,
      Function1<? super Boolean, Unit> onResult) {
    PopBackStackCommand _viewCommand = new PopBackStackCommand(count, animated, onResult);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showToggle(count, animated, onResult);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Uses the "onNavigateSlideTop" tag, which is shared with showScreen's command. Both are
   * one-shot, so neither removes the other from the queue.
   */
  @Override
  public void showBottomSheet(NavDirections action) {
    NavigateSlideTopCommand _viewCommand = new NavigateSlideTopCommand(action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showBottomSheet(action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The NavType reaches the view unchanged, either directly or through NavTypeCommand on replay.
   */
  @Override
  public void navigateTo(NavType navType) {
    NavTypeCommand _viewCommand = new NavTypeCommand(navType);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.navigateTo(navType);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Stored as NavigateCommand under "onNavigate", a tag also used by showBottomSheetWithArgs.
   */
  @Override
  public void showDialog(NavDirections action) {
    NavigateCommand _viewCommand = new NavigateCommand(action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showDialog(action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * All eight arguments are copied into ShowSnackFullCommand, including the anchor View. The queue
   * holds that View reference until the command is applied and removed.
   */
  @Override
  public void showSnackBar(Integer messageRes, String message,
      Integer actionRes, View anchorView, int xOffset, int yOffset, boolean isLong,
      Function0<Unit> action) {
    ShowSnackFullCommand _viewCommand = new ShowSnackFullCommand(messageRes, message, actionRes, anchorView, xOffset, yOffset, isLong, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showSnackBar(messageRes, message, actionRes, anchorView, xOffset, yOffset, isLong, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * CloseCommand takes no arguments. When replayed it only calls goBack on the newly attached
   * view.
   */
  @Override
  public void goBack() {
    CloseCommand _viewCommand = new CloseCommand();
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.goBack();
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The two coordinates and two flags are stored together in one command, so a replay repeats the
   * exact call made here.
   */
  @Override
  public void showProgress(int x, int y, boolean isTransparent, boolean isCancelable) {
    ShowProgressViewCommand _viewCommand = new ShowProgressViewCommand(x, y, isTransparent, isCancelable);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showProgress(x, y, isTransparent, isCancelable);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Recorded as FirstAttachCommand, whose apply calls dismissDialog. A call made with no view
   * attached is delivered once to the next view that attaches.
   */
  @Override
  public void dismissDialog() {
    FirstAttachCommand _viewCommand = new FirstAttachCommand();
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.dismissDialog();
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Uses AddToEndSingleStrategy, so the queue keeps only the latest visibility and action, and
   * every view that attaches later receives that value again.
   */
  @Override
  public void showActionButton(boolean isVisible, String action) {
    SetBtnPrimaryCommand _viewCommand = new SetBtnPrimaryCommand(isVisible, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showActionButton(isVisible, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * All thirteen dialog arguments, including the five callbacks, travel inside one
   * ShowAlertDialogCommand. Replay therefore shows the same dialog with the same handlers.
   */
  @Override
  public void showInfoDialog(Integer title, Integer message, int style,
      Integer pButton, Integer nButton, String pPayload,
      String nPayload, Function0<Unit> pAction,
      Function0<Unit> nAction, Function0<Unit> neutralAction,
      Function0<Unit> onDismissAction, Function0<Unit> onCancelAction,
      boolean isCancelable) {
    ShowAlertDialogCommand _viewCommand = new ShowAlertDialogCommand(title, message, style, pButton, nButton, pPayload, nPayload, pAction, nAction, neutralAction, onDismissAction, onCancelAction, isCancelable);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showInfoDialog(title, message, style, pButton, nButton, pPayload, nPayload, pAction, nAction, neutralAction, onDismissAction, onCancelAction, isCancelable);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The int and two booleans are passed through unchanged next to the NavDirections. Nothing here
   * checks or interprets them.
   */
  @Override
  public void showBottomSheetWithArgs(int args, boolean query, boolean enabled,
      NavDirections action) {
    NavigateWithOptionsCommand _viewCommand = new NavigateWithOptionsCommand(args, query, enabled, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showBottomSheetWithArgs(args, query, enabled, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Same argument shape as showBottomSheetWithArgs but a different command class and tag,
   * "onNavigateSlideTop".
   */
  @Override
  public void showScreen(int args, boolean query, boolean enabled,
      NavDirections action) {
    NavigateSlideTopWithOptionsCommand _viewCommand = new NavigateSlideTopWithOptionsCommand(args, query, enabled, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showScreen(args, query, enabled, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * NavigateSlideCommand is the only command that uses the "onNavigateSlide" tag.
   */
  @Override
  public void showAlert(NavDirections action) {
    NavigateSlideCommand _viewCommand = new NavigateSlideCommand(action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showAlert(action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The action is a nullable Integer, and a null value is stored and forwarded as is.
   */
  @Override
  public void showToastMessage(int res, Integer action) {
    ShowSnackResIdCommand _viewCommand = new ShowSnackResIdCommand(res, action);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showToastMessage(res, action);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Kept with AddToEndSingleStrategy, so the last flag survives application. For example, true and
   * then false with no view attached leaves only false, which is what a later view receives.
   */
  @Override
  public void showLoadingIndicator(boolean availability) {
    UiAvailabilityCommand _viewCommand = new UiAvailabilityCommand(availability);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showLoadingIndicator(availability);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Queued as HideProgressViewCommand, which is one-shot. It does not remove an earlier
   * still-pending ShowProgressViewCommand, because the two tags differ.
   */
  @Override
  public void hideLoading() {
    HideProgressViewCommand _viewCommand = new HideProgressViewCommand();
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.hideLoading();
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * The message string and ThemeMode are captured as given, and null is not checked.
   */
  @Override
  public void showSnack(String message, ThemeMode mode) {
    ShowSnackModeCommand _viewCommand = new ShowSnackModeCommand(message, mode);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.showSnack(message, mode);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Wrapped in InternetConnectionErrorCommand, whose apply calls closeScreen on the view.
   */
  @Override
  public void closeScreen() {
    InternetConnectionErrorCommand _viewCommand = new InternetConnectionErrorCommand();
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.closeScreen();
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * Under AddToEndSingleStrategy, ("A","B") followed by ("C","D") with no view attached leaves
   * only ("C","D") queued. That pair stays after delivery, so each later attach shows it again.
   */
  @Override
  public void setTitleAndDescription(String title, String desc) {
    SetTitleAndDescriptionCommand _viewCommand = new SetTitleAndDescriptionCommand(title, desc);
    viewCommands.beforeApply(_viewCommand);

    if (hasNotView()) {
      return;
    }

    for (StatusView statusView : views) {
      statusView.setTitleAndDescription(title, desc);
    }

    viewCommands.afterApply(_viewCommand);
  }

  /**
   * One-shot command replayed as goBack. It is removed once an attached view has received it.
   */
  public class CloseCommand extends ViewCommand<StatusView> {
    public CloseCommand() {
      super("onClose", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(StatusView mView) {
      mView.goBack();
    }
  }

  /**
   * Keeps the latest title and description. Sending a newer value replaces any queued command with
   * the "setTitleAndDescription" tag.
   */
  public class SetTitleAndDescriptionCommand extends ViewCommand<StatusView> {
    public final String title;

    public final String desc;

    public SetTitleAndDescriptionCommand(String title, String desc) {
      super("setTitleAndDescription", AddToEndSingleStrategy.class);
      this.title = title;
      this.desc = desc;
    }

    @Override
    public void apply(StatusView mView) {
      mView.setTitleAndDescription(title, desc);
    }
  }

  /**
   * Holds the state of the action button. Under AddToEndSingleStrategy only the newest instance
   * with the "setBtnPrimary" tag stays in the queue.
   */
  public class SetBtnPrimaryCommand extends ViewCommand<StatusView> {
    public final boolean isVisible;

    public final String action;

    public SetBtnPrimaryCommand(boolean isVisible, String action) {
      super("setBtnPrimary", AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showActionButton(isVisible, action);
    }
  }

  /**
   * Has no fields. Replay calls dismissDialog on the view.
   */
  public class FirstAttachCommand extends ViewCommand<StatusView> {
    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(StatusView mView) {
      mView.dismissDialog();
    }
  }

  /**
   * Carries a single NavType for a one-shot replay through navigateTo.
   */
  public class NavTypeCommand extends ViewCommand<StatusView> {
    public final NavType navType;

    public NavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(StatusView mView) {
      mView.navigateTo(navType);
    }
  }

  /**
   * Stores a primitive res and a nullable action, and replays them through showToastMessage.
   */
  public class ShowSnackResIdCommand extends ViewCommand<StatusView> {
    public final int res;

    public final Integer action;

    public ShowSnackResIdCommand(int res, Integer action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.res = res;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showToastMessage(res, action);
    }
  }

  /**
   * Tagged "showSnack" like three other commands. Each instance is applied once and then removed,
   * independently of the others.
   */
  public class ShowSnackActionCommand extends ViewCommand<StatusView> {
    public final int messageRes;

    public final ThemeMode mode;

    public final Function0<Unit> action;

    public ShowSnackActionCommand(int messageRes, ThemeMode mode,
        Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.mode = mode;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showThemedDialog(messageRes, mode, action);
    }
  }

  /**
   * Replays showSnack with the captured message and mode.
   */
  public class ShowSnackModeCommand extends ViewCommand<StatusView> {
    public final String message;

    public final ThemeMode mode;

    public ShowSnackModeCommand(String message, ThemeMode mode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.mode = mode;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showSnack(message, mode);
    }
  }

  /**
   * The widest snack command. Its fields mirror showSnackBar's parameters in the same order, so
   * apply passes them through positionally.
   */
  public class ShowSnackFullCommand extends ViewCommand<StatusView> {
    public final Integer messageRes;

    public final String message;

    public final Integer actionRes;

    public final View anchorView;

    public final int xOffset;

    public final int yOffset;

    public final boolean isLong;

    public final Function0<Unit> action;

    public ShowSnackFullCommand(Integer messageRes, String message,
        Integer actionRes, View anchorView, int xOffset, int yOffset,
        boolean isLong, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.message = message;
      this.actionRes = actionRes;
      this.anchorView = anchorView;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      this.isLong = isLong;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showSnackBar(messageRes, message, actionRes, anchorView, xOffset, yOffset, isLong, action);
    }
  }

  /**
   * Persistent state command. After being applied it stays queued, so a reattached view gets the
   * last availability flag again.
   */
  public class UiAvailabilityCommand extends ViewCommand<StatusView> {
    public final boolean availability;

    public UiAvailabilityCommand(boolean availability) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.availability = availability;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showLoadingIndicator(availability);
    }
  }

  /**
   * Replays showProgress with the stored position and flags. It is removed after one delivery.
   */
  public class ShowProgressViewCommand extends ViewCommand<StatusView> {
    public final int x;

    public final int y;

    public final boolean isTransparent;

    public final boolean isCancelable;

    public ShowProgressViewCommand(int x, int y, boolean isTransparent, boolean isCancelable) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.x = x;
      this.y = y;
      this.isTransparent = isTransparent;
      this.isCancelable = isCancelable;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showProgress(x, y, isTransparent, isCancelable);
    }
  }

  /**
   * Fieldless one-shot command that calls hideLoading on the view.
   */
  public class HideProgressViewCommand extends ViewCommand<StatusView> {
    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(StatusView mView) {
      mView.hideLoading();
    }
  }

  /**
   * Field order matches the constructor and showInfoDialog, so apply can forward them
   * positionally. Any reordering must change all three together.
   */
  public class ShowAlertDialogCommand extends ViewCommand<StatusView> {
    public final Integer title;

    public final Integer message;

    public final int style;

    public final Integer pButton;

    public final Integer nButton;

    public final String pPayload;

    public final String nPayload;

    public final Function0<Unit> pAction;

    public final Function0<Unit> nAction;

    public final Function0<Unit> neutralAction;

    public final Function0<Unit> onDismissAction;

    public final Function0<Unit> onCancelAction;

    public final boolean isCancelable;

    public ShowAlertDialogCommand(Integer title, Integer message, int style,
        Integer pButton, Integer nButton, String pPayload,
        String nPayload, Function0<Unit> pAction,
        Function0<Unit> nAction, Function0<Unit> neutralAction,
        Function0<Unit> onDismissAction, Function0<Unit> onCancelAction,
        boolean isCancelable) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
      this.style = style;
      this.pButton = pButton;
      this.nButton = nButton;
      this.pPayload = pPayload;
      this.nPayload = nPayload;
      this.pAction = pAction;
      this.nAction = nAction;
      this.neutralAction = neutralAction;
      this.onDismissAction = onDismissAction;
      this.onCancelAction = onCancelAction;
      this.isCancelable = isCancelable;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showInfoDialog(title, message, style, pButton, nButton, pPayload, nPayload, pAction, nAction, neutralAction, onDismissAction, onCancelAction, isCancelable);
    }
  }

  /**
   * Fieldless one-shot command. Its apply calls hideProgress, the method that queues it.
   */
  public class NavControllerUpCommand extends ViewCommand<StatusView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(StatusView mView) {
      mView.hideProgress();
    }
  }

  /**
   * Keeps count, animated and the result callback for a single replay through showToggle.
   */
  public class PopBackStackCommand extends ViewCommand<StatusView> {
    public final int count;

    public final boolean animated;

    public final Function1<? super Boolean, Unit> onResult;

    public PopBackStackCommand(int count, boolean animated,
        Function1<? super Boolean, Unit> onResult) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.count = count;
      this.animated = animated;
      this.onResult = onResult;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showToggle(count, animated, onResult);
    }
  }

  /**
   * Fieldless one-shot command that replays closeScreen.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<StatusView> {
    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(StatusView mView) {
      mView.closeScreen();
    }
  }

  /**
   * Shares the "onNavigate" tag with NavigateWithOptionsCommand. Being one-shot, both can be
   * pending at the same time.
   */
  public class NavigateCommand extends ViewCommand<StatusView> {
    public final NavDirections action;

    public NavigateCommand(NavDirections action) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showDialog(action);
    }
  }

  /**
   * Stores the three option values and the NavDirections, and replays them through
   * showBottomSheetWithArgs.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<StatusView> {
    public final int args;

    public final boolean query;

    public final boolean enabled;

    public final NavDirections action;

    public NavigateWithOptionsCommand(int args, boolean query, boolean enabled,
        NavDirections action) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.args = args;
      this.query = query;
      this.enabled = enabled;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showBottomSheetWithArgs(args, query, enabled, action);
    }
  }

  /**
   * Replays showAlert with the stored NavDirections, once.
   */
  public class NavigateSlideCommand extends ViewCommand<StatusView> {
    public final NavDirections action;

    public NavigateSlideCommand(NavDirections action) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showAlert(action);
    }
  }

  /**
   * Single-argument one-shot command that replays showBottomSheet.
   */
  public class NavigateSlideTopCommand extends ViewCommand<StatusView> {
    public final NavDirections action;

    public NavigateSlideTopCommand(NavDirections action) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showBottomSheet(action);
    }
  }

  /**
   * Four-field counterpart of NavigateSlideTopCommand under the same tag. Its apply calls
   * showScreen.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<StatusView> {
    public final int args;

    public final boolean query;

    public final boolean enabled;

    public final NavDirections action;

    public NavigateSlideTopWithOptionsCommand(int args, boolean query, boolean enabled,
        NavDirections action) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.args = args;
      this.query = query;
      this.enabled = enabled;
      this.action = action;
    }

    @Override
    public void apply(StatusView mView) {
      mView.showScreen(args, query, enabled, action);
    }
  }
}
