/*
 * Sits between the charge-management presenter and its views, turning each ChargeManagementView
 * call into a ViewCommand object. Every override follows the same sequence: build the command,
 * hand it to viewCommands.beforeApply so its Moxy strategy can queue it, return early when no view
 * is attached, otherwise call the same method on each view in views, then pass the command to
 * afterApply. The five commands built with AddToEndSingleStrategy hold screen state that is
 * restored to a reattached view. The other seventeen use OneExecutionStateStrategy and carry
 * one-shot effects. Each command's apply calls back exactly the view method that created it, with
 * the same arguments.
 */
package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.sbp.c2b.Binding;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each view call as a command and replays it to every attached view.
public class SbpChargeViewState extends MvpViewState<ChargeManagementView> implements ChargeManagementView {

  /**
   * Stores the list in a SetDataCommand. Under AddToEndSingleStrategy, calling this first with [a,
   * b] and then with [c] leaves only the [c] command in the replay queue, so a view attached later
   * receives just the newest list.
   */
  @Override
  public void showBindings(List<?> data) {
    SbpChargeViewState.SetDataCommand setDataCommand =
        new SbpChargeViewState.SetDataCommand(data);
    // Queuing happens before the view check so the data survives while no view is attached, and a
    // view that attaches afterwards still gets it.
    viewCommands.beforeApply(setDataCommand);

    // With no attached view the method stops here and afterApply is skipped, so the command waits
    // in the queue for the next attach.
    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showBindings(data);
    }

    // Runs only after every attached view has been updated. For a state command this leaves the
    // command queued, so it is replayed on any later attach.
    viewCommands.afterApply(setDataCommand);
  }

  /**
   * Boolean overload of showProgress, kept as state through PlaceholderVisibilityCommand. After
   * showProgress(true) and then showProgress(false), only the false call is replayed to a
   * reattached view. It is separate from the four-argument overload below, whose command is
   * one-shot.
   */
  @Override
  public void showProgress(boolean visible) {
    PlaceholderVisibilityCommand onPlaceholderVisibility =
        new PlaceholderVisibilityCommand(visible);
    viewCommands.beforeApply(onPlaceholderVisibility);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showProgress(visible);
    }

    viewCommands.afterApply(onPlaceholderVisibility);
  }

  /**
   * Passes the tail string to the views unchanged and keeps it as replayable state in
   * SetPanTailCommand. A null tail is forwarded as is, because nothing here checks it.
   */
  @Override
  public void showCardNumber(String panTail) {
    SbpChargeViewState.SetPanTailCommand setPanTailCommand =
        new SbpChargeViewState.SetPanTailCommand(panTail);
    viewCommands.beforeApply(setPanTailCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showCardNumber(panTail);
    }

    viewCommands.afterApply(setPanTailCommand);
  }

  /**
   * Queues a RemovedCommand holding the position and the binding. Under AddToEndSingleStrategy
   * only the latest call survives: showBinding(0, a) followed by showBinding(2, b) replays just
   * position 2 with b to a view that attaches later.
   */
  @Override
  public void showBinding(int position, Binding binding) {
    SbpChargeViewState.RemovedCommand onRemoved = new SbpChargeViewState.RemovedCommand(position, binding);
    viewCommands.beforeApply(onRemoved);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showBinding(position, binding);
    }

    viewCommands.afterApply(onRemoved);
  }

  /**
   * Wraps the call in a NavControllerUpCommand, whose apply calls hideProgress. The view therefore
   * sees the same method whether the call arrives live or from the queue.
   */
  @Override
  public void hideProgress() {
    NavControllerUpCommand navControllerUpCommand = new NavControllerUpCommand();
    viewCommands.beforeApply(navControllerUpCommand);

    // If no view is attached, the one-shot command stays queued. It is delivered once on the next
    // attach and then removed.
    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.hideProgress();
    }

    // Under OneExecutionStateStrategy this removes the command from the queue, so a view attached
    // later does not get it again.
    viewCommands.afterApply(navControllerUpCommand);
  }

  /**
   * Carries the message resource, theme and callback in a ShowSnackActionCommand under
   * OneExecutionStateStrategy. The onAction lambda stays referenced by the queued command until a
   * view consumes it.
   */
  @Override
  public void showThemedDialog(int messageRes, ThemeMode themeMode, Function0<Unit> onAction) {
    ShowSnackActionCommand showSnackActionCommand =
        new ShowSnackActionCommand(messageRes, themeMode, onAction);
    viewCommands.beforeApply(showSnackActionCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showThemedDialog(messageRes, themeMode, onAction);
    }

    viewCommands.afterApply(showSnackActionCommand);
  }

  /**
   * Forwards entryId, inclusive and the result callback untouched. Once the attached views have
   * received the PopBackStackCommand, afterApply drops it, so it is not repeated on a later
   * attach.
   */
  @Override
  public void showToggle(int entryId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
    PopBackStackCommand popBackStackCommand = new PopBackStackCommand(entryId, inclusive, onResult);
    viewCommands.beforeApply(popBackStackCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showToggle(entryId, inclusive, onResult);
    }

    viewCommands.afterApply(popBackStackCommand);
  }

  /**
   * Single-destination call recorded as a one-shot NavigateSlideTopCommand. Compare showScreen,
   * which adds flags and uses a different command class.
   */
  @Override
  public void showBottomSheet(NavDirections destination) {
    NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(destination);
    viewCommands.beforeApply(navigateSlideTopCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showBottomSheet(destination);
    }

    viewCommands.afterApply(navigateSlideTopCommand);
  }

  /**
   * The NavType value is passed through unchanged, and a null type is not checked here.
   */
  @Override
  public void navigateTo(NavType type) {
    NavTypeCommand navTypeCommand = new NavTypeCommand(type);
    viewCommands.beforeApply(navTypeCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.navigateTo(type);
    }

    viewCommands.afterApply(navTypeCommand);
  }

  /**
   * NavigateCommand shares the tag onNavigate with NavigateFlagsCommand. Under
   * OneExecutionStateStrategy the queue adds and removes the specific command object, so commands
   * with the same tag are queued separately rather than merged.
   */
  @Override
  public void showDialog(NavDirections destination) {
    NavigateCommand navigateCommand = new NavigateCommand(destination);
    viewCommands.beforeApply(navigateCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showDialog(destination);
    }

    viewCommands.afterApply(navigateCommand);
  }

  /**
   * All eight arguments, including the anchor View, are stored in the command. While no view is
   * attached, that View reference stays in the queue until the next attach delivers it.
   */
  @Override
  public void showSnackBar(Integer id, String text, Integer iconRes, android.view.View anchor, int offsetX, int offsetY, boolean animated, Function0<Unit> onAction) {
    ShowSnackViewCommand showSnackViewCommand =
        new ShowSnackViewCommand(id, text, iconRes, anchor, offsetX, offsetY, animated, onAction);
    viewCommands.beforeApply(showSnackViewCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showSnackBar(id, text, iconRes, anchor, offsetX, offsetY, animated, onAction);
    }

    viewCommands.afterApply(showSnackViewCommand);
  }

  /**
   * The four-argument progress call is one-shot, unlike the boolean overload. current, max,
   * indeterminate and cancellable pass through unchecked, so a current of 7 with a max of 5
   * reaches the view exactly as given.
   */
  @Override
  public void showProgress(int current, int max, boolean indeterminate, boolean cancellable) {
    ShowProgressCommand showProgressCommand =
        new ShowProgressCommand(current, max, indeterminate, cancellable);
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showProgress(current, max, indeterminate, cancellable);
    }

    viewCommands.afterApply(showProgressCommand);
  }

  /**
   * Recorded as a FirstAttachCommand whose apply calls dismissDialog, so a queued dismissal
   * reaches the next attached view once.
   */
  @Override
  public void dismissDialog() {
    FirstAttachCommand firstAttachCommand = new FirstAttachCommand();
    viewCommands.beforeApply(firstAttachCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.dismissDialog();
    }

    viewCommands.afterApply(firstAttachCommand);
  }

  /**
   * The thirteen arguments are copied in the same order into ShowAlertDialogCommand and back out
   * again in its apply. Reordering one of those three lists could silently swap arguments of the
   * same type, such as titleRes and messageRes or two of the callbacks, without a compile error.
   */
  @Override
  public void showInfoDialog(
      Integer titleRes,
      Integer messageRes,
      int iconRes,
      Integer positiveRes,
      Integer negativeRes,
      String title,
      String message,
      Function0<Unit> onPositive,
      Function0<Unit> onNegative,
      Function0<Unit> onNeutral,
      Function0<Unit> onDismiss,
      Function0<Unit> onCancel,
      boolean cancelable) {
    ShowAlertDialogCommand showAlertDialogCommand =
        new ShowAlertDialogCommand(
            titleRes,
            messageRes,
            iconRes,
            positiveRes,
            negativeRes,
            title,
            message,
            onPositive,
            onNegative,
            onNeutral,
            onDismiss,
            onCancel,
            cancelable);
    // Nullable Integer resources and nullable strings are stored as given; which of title or
    // titleRes the view uses is left to the view.
    viewCommands.beforeApply(showAlertDialogCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showInfoDialog(
          titleRes,
          messageRes,
          iconRes,
          positiveRes,
          negativeRes,
          title,
          message,
          onPositive,
          onNegative,
          onNeutral,
          onDismiss,
          onCancel,
          cancelable);
    }

    viewCommands.afterApply(showAlertDialogCommand);
  }

  /**
   * Has the same parameter shape as showScreen but builds NavigateFlagsCommand, whose apply calls
   * showBottomSheetWithArgs. Keep the two pairings distinct when editing either method.
   */
  @Override
  public void showBottomSheetWithArgs(
      int actionId, boolean animated, boolean clearStack, NavDirections destination) {
    NavigateFlagsCommand navigateFlagsCommand =
        new NavigateFlagsCommand(actionId, animated, clearStack, destination);
    viewCommands.beforeApply(navigateFlagsCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showBottomSheetWithArgs(actionId, animated, clearStack, destination);
    }

    viewCommands.afterApply(navigateFlagsCommand);
  }

  /**
   * Flagged variant recorded as NavigateSlideTopFlagsCommand. It shares the onNavigateSlideTop tag
   * with showBottomSheet's command, but both are one-shot and queued independently.
   */
  @Override
  public void showScreen(
      int actionId, boolean animated, boolean clearStack, NavDirections destination) {
    NavigateSlideTopFlagsCommand navigateSlideTopFlagsCommand =
        new NavigateSlideTopFlagsCommand(actionId, animated, clearStack, destination);
    viewCommands.beforeApply(navigateSlideTopFlagsCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showScreen(actionId, animated, clearStack, destination);
    }

    viewCommands.afterApply(navigateSlideTopFlagsCommand);
  }

  /**
   * Stored as a one-shot NavigateSlideCommand; the destination object is handed to the view
   * unchanged.
   */
  @Override
  public void showAlert(NavDirections destination) {
    NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(destination);
    viewCommands.beforeApply(navigateSlideCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showAlert(destination);
    }

    viewCommands.afterApply(navigateSlideCommand);
  }

  /**
   * messageArg is a nullable Integer and is forwarded as is, so the view must handle a null
   * argument.
   */
  @Override
  public void showToastMessage(int messageRes, Integer messageArg) {
    ShowSnackCommand showSnackCommand = new ShowSnackCommand(messageRes, messageArg);
    viewCommands.beforeApply(showSnackCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showToastMessage(messageRes, messageArg);
    }

    viewCommands.afterApply(showSnackCommand);
  }

  /**
   * State command: showLoadingIndicator(true) followed by showLoadingIndicator(false) leaves only
   * the false command queued, and that is what a reattached view receives.
   */
  @Override
  public void showLoadingIndicator(boolean available) {
    UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(available);
    viewCommands.beforeApply(uiAvailabilityCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showLoadingIndicator(available);
    }

    viewCommands.afterApply(uiAvailabilityCommand);
  }

  /**
   * HideProgressCommand is one-shot. Queuing it does not remove the PlaceholderVisibilityCommand
   * or UiAvailabilityCommand state, so a reattached view still receives the last values given to
   * those two calls.
   */
  @Override
  public void hideLoading() {
    SbpChargeViewState.HideProgressCommand hideProgressCommand =
        new SbpChargeViewState.HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  /**
   * Text variant of the snack commands. It uses the showSnack tag shared with three other one-shot
   * commands, which are still queued separately.
   */
  @Override
  public void showSnack(String message, ThemeMode themeMode) {
    ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, themeMode);
    viewCommands.beforeApply(showSnackTextCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.showSnack(message, themeMode);
    }

    viewCommands.afterApply(showSnackTextCommand);
  }

  /**
   * Recorded as ConnectionErrorCommand, whose apply calls closeScreen. A close requested while
   * detached is delivered once on the next attach.
   */
  @Override
  public void closeScreen() {
    ConnectionErrorCommand connectionErrorCommand = new ConnectionErrorCommand();
    viewCommands.beforeApply(connectionErrorCommand);

    if (hasNotView()) return;

    for (ChargeManagementView view : views) {
      view.closeScreen();
    }

    viewCommands.afterApply(connectionErrorCommand);
  }

  /**
   * One-shot command with no fields; its apply only calls hideProgress.
   */
  public class NavControllerUpCommand extends ViewCommand<ChargeManagementView> {

    public NavControllerUpCommand() {
      // The first argument is the command's tag and the second its strategy class. The strategy
      // decides whether the command stays queued after delivery.
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.hideProgress();
    }
  }

  /**
   * Field-less one-shot command that replays dismissDialog.
   */
  public class FirstAttachCommand extends ViewCommand<ChargeManagementView> {

    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.dismissDialog();
    }
  }

  /**
   * One-shot command holding a NavType to pass to navigateTo.
   */
  public class NavTypeCommand extends ViewCommand<ChargeManagementView> {

    public final NavType type;

    public NavTypeCommand(NavType type) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.type = type;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.navigateTo(type);
    }
  }

  /**
   * Holds the three showToggle arguments as final fields so the queued call replays with the
   * values captured at the time of the call.
   */
  public class PopBackStackCommand extends ViewCommand<ChargeManagementView> {

    public final int entryId;
    public final boolean inclusive;
    public final Function1<? super Boolean, Unit> onResult;

    public PopBackStackCommand(
        int entryId,
        boolean inclusive,
        Function1<? super Boolean, Unit> onResult) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.entryId = entryId;
      this.inclusive = inclusive;
      this.onResult = onResult;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showToggle(entryId, inclusive, onResult);
    }
  }

  /**
   * One-shot command for showDialog, tagged onNavigate.
   */
  public class NavigateCommand extends ViewCommand<ChargeManagementView> {

    public final NavDirections destination;

    public NavigateCommand(NavDirections destination) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showDialog(destination);
    }
  }

  /**
   * Holds the actionId, flags and destination for showBottomSheetWithArgs. The constructor assigns
   * them in the same order as the parameters.
   */
  public class NavigateFlagsCommand extends ViewCommand<ChargeManagementView> {

    public final int actionId;
    public final boolean animated;
    public final boolean clearStack;
    public final NavDirections destination;

    public NavigateFlagsCommand(
        int actionId, boolean animated, boolean clearStack, NavDirections destination) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.actionId = actionId;
      this.animated = animated;
      this.clearStack = clearStack;
      this.destination = destination;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showBottomSheetWithArgs(actionId, animated, clearStack, destination);
    }
  }

  /**
   * One-shot command holding the destination for showBottomSheet.
   */
  public class NavigateSlideTopCommand extends ViewCommand<ChargeManagementView> {

    public final NavDirections destination;

    public NavigateSlideTopCommand(NavDirections destination) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showBottomSheet(destination);
    }
  }

  /**
   * Flag-carrying one-shot command that replays showScreen with the four captured values.
   */
  public class NavigateSlideTopFlagsCommand extends ViewCommand<ChargeManagementView> {

    public final int actionId;
    public final boolean animated;
    public final boolean clearStack;
    public final NavDirections destination;

    public NavigateSlideTopFlagsCommand(
        int actionId, boolean animated, boolean clearStack, NavDirections destination) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.actionId = actionId;
      this.animated = animated;
      this.clearStack = clearStack;
      this.destination = destination;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showScreen(actionId, animated, clearStack, destination);
    }
  }

  /**
   * One-shot command holding the destination for showAlert.
   */
  public class NavigateSlideCommand extends ViewCommand<ChargeManagementView> {

    public final NavDirections destination;

    public NavigateSlideCommand(NavDirections destination) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.destination = destination;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showAlert(destination);
    }
  }

  /**
   * One-shot command holding a message resource and an optional Integer argument for
   * showToastMessage.
   */
  public class ShowSnackCommand extends ViewCommand<ChargeManagementView> {

    public final int messageRes;
    public final Integer messageArg;

    public ShowSnackCommand(int messageRes, Integer messageArg) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.messageArg = messageArg;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showToastMessage(messageRes, messageArg);
    }
  }

  /**
   * Holds the resource, theme and action callback for showThemedDialog.
   */
  public class ShowSnackActionCommand extends ViewCommand<ChargeManagementView> {

    public final int messageRes;
    public final ThemeMode themeMode;
    public final Function0<Unit> onAction;

    public ShowSnackActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> onAction) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.themeMode = themeMode;
      this.onAction = onAction;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showThemedDialog(messageRes, themeMode, onAction);
    }
  }

  /**
   * Holds a message string and theme for showSnack; neither is checked for null.
   */
  public class ShowSnackTextCommand extends ViewCommand<ChargeManagementView> {

    public final String message;
    public final ThemeMode themeMode;

    public ShowSnackTextCommand(String message, ThemeMode themeMode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.themeMode = themeMode;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showSnack(message, themeMode);
    }
  }

  /**
   * Holds every showSnackBar argument as a final field, including the anchor View and the onAction
   * callback.
   */
  public class ShowSnackViewCommand extends ViewCommand<ChargeManagementView> {

    public final Integer id;
    public final String text;
    public final Integer iconRes;
    public final android.view.View anchor;
    public final int offsetX;
    public final int offsetY;
    public final boolean animated;
    public final Function0<Unit> onAction;


    public ShowSnackViewCommand(Integer id, String text, Integer iconRes, android.view.View anchor, int offsetX, int offsetY, boolean animated, Function0<Unit> onAction) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.id = id;
      this.text = text;
      this.iconRes = iconRes;
      this.anchor = anchor;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.animated = animated;
      this.onAction = onAction;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showSnackBar(id, text, iconRes, anchor, offsetX, offsetY, animated, onAction);
    }
  }

  /**
   * Field-less one-shot command that replays closeScreen.
   */
  public class ConnectionErrorCommand extends ViewCommand<ChargeManagementView> {

    public ConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * Captures the four progress values so a queued call shows them exactly as they were when the
   * call was made.
   */
  public class ShowProgressCommand extends ViewCommand<ChargeManagementView> {

    public final int current;
    public final int max;
    public final boolean indeterminate;
    public final boolean cancellable;

    public ShowProgressCommand(int current, int max, boolean indeterminate, boolean cancellable) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.current = current;
      this.max = max;
      this.indeterminate = indeterminate;
      this.cancellable = cancellable;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showProgress(current, max, indeterminate, cancellable);
    }
  }

  /**
   * Field-less one-shot command that replays hideLoading.
   */
  public class HideProgressCommand extends ViewCommand<ChargeManagementView> {

    public HideProgressCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * Holds the full showInfoDialog argument set. Its field order matches the constructor and the
   * apply call, so all three must change together.
   */
  public class ShowAlertDialogCommand extends ViewCommand<ChargeManagementView> {

    public final Integer titleRes;
    public final Integer messageRes;
    public final int iconRes;
    public final Integer positiveRes;
    public final Integer negativeRes;
    public final String title;
    public final String message;
    public final Function0<Unit> onPositive;
    public final Function0<Unit> onNegative;
    public final Function0<Unit> onNeutral;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onCancel;
    public final boolean cancelable;

    public ShowAlertDialogCommand(
        Integer titleRes,
        Integer messageRes,
        int iconRes,
        Integer positiveRes,
        Integer negativeRes,
        String title,
        String message,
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
      this.title = title;
      this.message = message;
      this.onPositive = onPositive;
      this.onNegative = onNegative;
      this.onNeutral = onNeutral;
      this.onDismiss = onDismiss;
      this.onCancel = onCancel;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showInfoDialog(
          titleRes,
          messageRes,
          iconRes,
          positiveRes,
          negativeRes,
          title,
          message,
          onPositive,
          onNegative,
          onNeutral,
          onDismiss,
          onCancel,
          cancelable);
    }
  }

  /**
   * State command for the boolean showProgress. A newer instance replaces the queued one, so only
   * the latest visibility is replayed.
   */
  public class PlaceholderVisibilityCommand extends ViewCommand<ChargeManagementView> {

    public final boolean visible;

    public PlaceholderVisibilityCommand(boolean visible) {
      super("onPlaceholderVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showProgress(visible);
    }
  }

  /**
   * State command for showLoadingIndicator; only the most recent availability value stays queued.
   */
  public class UiAvailabilityCommand extends ViewCommand<ChargeManagementView> {

    public final boolean available;

    public UiAvailabilityCommand(boolean available) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showLoadingIndicator(available);
    }
  }

  /**
   * State command keeping the latest card tail for replay to a newly attached view.
   */
  public class SetPanTailCommand extends ViewCommand<ChargeManagementView> {

    public final String panTail;

    public SetPanTailCommand(String panTail) {
      super("setPanTail", AddToEndSingleStrategy.class);
      this.panTail = panTail;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showCardNumber(panTail);
    }
  }

  /**
   * State command keeping the latest list passed to showBindings. The list object itself is
   * stored, so later changes to that same list are what a replay shows.
   */
  public class SetDataCommand extends ViewCommand<ChargeManagementView> {
    public final List<?> data;

    public SetDataCommand(List<?> data) {
      super("setData", AddToEndSingleStrategy.class);
      this.data = data;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showBindings(data);
    }
  }

  /**
   * State command keeping only the latest position and binding passed to showBinding.
   */
  public class RemovedCommand extends ViewCommand<ChargeManagementView> {

    public final int position;
    public final Binding binding;

    public RemovedCommand(int position, Binding binding) {
      super("onRemoved", AddToEndSingleStrategy.class);
      this.position = position;
      this.binding = binding;
    }

    @Override
    public void apply(ChargeManagementView mvpView) {
      mvpView.showBinding(position, binding);
    }
  }
}
