/*
 * Records and forwards the calls a Moxy presenter makes on DirectBankControlView. Each interface
 * method wraps its arguments in a ViewCommand, passes that command to the inherited viewCommands
 * queue, and then calls the same method on every attached view. The command's strategy decides
 * what the queue keeps. AddToEndSingleStrategy commands stay as the latest state of their kind, so
 * a view that attaches later is brought up to date. OneExecutionStateStrategy commands run once
 * and are then dropped. When a view attaches, MvpViewState replays the queued commands through
 * each command's apply, which calls the view back with the stored values.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control;

import android.view.View;

import androidx.navigation.NavDirections;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.services.integration.Settings;
import com.qualeto.android.feature.common.docviewer.entity.DocData;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements DirectBankControlView itself, so the presenter can call this object as if it were the
 * view. The views set and the viewCommands queue are inherited from MvpViewState and shared by
 * every method below.
 */
public class OneCIntegrationViewState extends MvpViewState<DirectBankControlView>
    implements DirectBankControlView {

  /**
   * Stored state for setBusy. AddToEndSingleStrategy removes any earlier command of this class
   * before appending, so only the last busy flag is restored on attach.
   */
  public class DisablingProgressVisibilityCommand extends ViewCommand<DirectBankControlView> {
    public final boolean visible;

    public DisablingProgressVisibilityCommand(boolean visible) {
      super("onDisablingProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.setBusy(this.visible);
    }
  }

  /**
   * Replays setDeleteEnabled with the saved flag. As a state command, only the most recent value
   * survives in the queue.
   */
  public class FailedToLoadProgressCommand extends ViewCommand<DirectBankControlView> {
    public final boolean visible;

    public FailedToLoadProgressCommand(boolean visible) {
      super("onFailedToLoadProgress", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.setDeleteEnabled(this.visible);
    }
  }

  /**
   * Replays setDisableEnabled. For example, setDisableEnabled(false) followed by
   * setDisableEnabled(true) leaves only the true command for the next attach.
   */
  public class FailedToLoadVisibilityCommand extends ViewCommand<DirectBankControlView> {
    public final boolean visible;

    public FailedToLoadVisibilityCommand(boolean visible) {
      super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.setDisableEnabled(this.visible);
    }
  }

  /**
   * Carries no data and is replayed as showIntegrationEnabled. A single queued copy is enough to
   * restore it.
   */
  public class HideButtonProgressCommand extends ViewCommand<DirectBankControlView> {
    public HideButtonProgressCommand() {
      super("hideButtonProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showIntegrationEnabled();
    }
  }

  /**
   * State command replayed as hideSettings. It is matched by class, so it only replaces an earlier
   * command of this same class.
   */
  public class HideSettingsFileProgressCommand extends ViewCommand<DirectBankControlView> {
    public HideSettingsFileProgressCommand() {
      super("hideSettingsFileProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.hideSettings();
    }
  }

  /**
   * One-shot command replayed as hideLoading. OneExecutionStateStrategy removes it from the queue
   * once a view has received it.
   */
  public class HideProgressViewCommand extends ViewCommand<DirectBankControlView> {
    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * One-shot command replayed as closeScreen. If no view is attached at call time, it waits in the
   * queue and runs once on the next attach.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<DirectBankControlView> {
    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * One-shot command replayed as hideProgress. It holds no arguments.
   */
  public class NavControllerUpCommand extends ViewCommand<DirectBankControlView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.hideProgress();
    }
  }

  /**
   * Carries the NavType for navigateTo. It runs once, so a view that reattaches does not navigate
   * a second time.
   */
  public class NavTypeCommand extends ViewCommand<DirectBankControlView> {
    public final NavType navType;

    public NavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.navigateTo(this.navType);
    }
  }

  /**
   * Carries the NavDirections for showDialog and runs once.
   */
  public class NavigateCommand extends ViewCommand<DirectBankControlView> {
    public final NavDirections target;

    public NavigateCommand(NavDirections navDirections) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.target = navDirections;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showDialog(this.target);
    }
  }

  /**
   * Carries the NavDirections for showAlert and runs once.
   */
  public class NavigateSlideCommand extends ViewCommand<DirectBankControlView> {
    public final NavDirections target;

    public NavigateSlideCommand(NavDirections navDirections) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.target = navDirections;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showAlert(this.target);
    }
  }

  /**
   * Carries the NavDirections for showBottomSheet and runs once.
   */
  public class NavigateSlideTopCommand extends ViewCommand<DirectBankControlView> {
    public final NavDirections target;

    public NavigateSlideTopCommand(NavDirections navDirections) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.target = navDirections;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showBottomSheet(this.target);
    }
  }

  /**
   * Holds the four showScreen arguments. apply passes containerId, animated, clearStack and target
   * back in the same positions the caller used, so a replay matches the direct call.
   */
  public class NavigateSlideTopWithFlagsCommand extends ViewCommand<DirectBankControlView> {
    public final boolean animated;
    public final boolean clearStack;
    public final int containerId;
    public final NavDirections target;

    public NavigateSlideTopWithFlagsCommand(int containerId, boolean animated, boolean clearStack, NavDirections navDirections) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.containerId = containerId;
      this.animated = animated;
      this.clearStack = clearStack;
      this.target = navDirections;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showScreen(this.containerId, this.animated, this.clearStack, this.target);
    }
  }

  /**
   * Holds the four showBottomSheetWithArgs arguments and hands them back in their original order.
   * It is one-shot, so a reattached view does not repeat the navigation.
   */
  public class NavigateWithFlagsCommand extends ViewCommand<DirectBankControlView> {
    public final boolean animated;
    public final boolean clearStack;
    public final int containerId;
    public final NavDirections target;

    public NavigateWithFlagsCommand(int containerId, boolean animated, boolean clearStack, NavDirections navDirections) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.containerId = containerId;
      this.animated = animated;
      this.clearStack = clearStack;
      this.target = navDirections;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showBottomSheetWithArgs(this.containerId, this.animated, this.clearStack, this.target);
    }
  }

  /**
   * Carries the DocData for openDocument and runs once.
   */
  public class OpenFileCommand extends ViewCommand<DirectBankControlView> {
    public final DocData docData;

    public OpenFileCommand(DocData docData) {
      super("openFile", OneExecutionStateStrategy.class);
      this.docData = docData;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.openDocument(this.docData);
    }
  }

  /**
   * Keeps the callback given to showToggle and passes it back to the view unchanged. Nothing here
   * invokes it, so when it is called and with which Boolean is left to the view.
   */
  public class PopBackStackCommand extends ViewCommand<DirectBankControlView> {
    public final boolean animated;
    public final Function1<? super Boolean, Unit> resultCallback;
    public final int containerId;

    public PopBackStackCommand(int containerId, boolean animated, Function1<? super Boolean, Unit> resultCallback) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.containerId = containerId;
      this.animated = animated;
      this.resultCallback = resultCallback;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showToggle(this.containerId, this.animated, this.resultCallback);
    }
  }

  /**
   * State command for setEnableButton. The last flag wins and is restored on attach.
   */
  public class RequisitesFileProgressVisibilityCommand extends ViewCommand<DirectBankControlView> {
    public final boolean visible;

    public RequisitesFileProgressVisibilityCommand(boolean visible) {
      super("onRequisitesFileProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.setEnableButton(this.visible);
    }
  }

  /**
   * State command replayed as showAccountName. A newer text replaces the older one, so a recreated
   * view shows the latest name.
   */
  public class SetFlDescriptionCommand extends ViewCommand<DirectBankControlView> {
    public final String flDescription;

    public SetFlDescriptionCommand(String flDescription) {
      super("setFlDescription", AddToEndSingleStrategy.class);
      this.flDescription = flDescription;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showAccountName(this.flDescription);
    }
  }

  /**
   * State command replayed as showError. Because it is kept rather than dropped, the last error
   * text is shown again to any view that attaches later.
   */
  public class SetIeDescriptionCommand extends ViewCommand<DirectBankControlView> {
    public final String ieDescription;

    public SetIeDescriptionCommand(String ieDescription) {
      super("setIeDescription", AddToEndSingleStrategy.class);
      this.ieDescription = ieDescription;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showError(this.ieDescription);
    }
  }

  /**
   * Holds the list reference given to showFiles and runs once. Later changes to that list before
   * replay would be seen by the view.
   */
  public class ShareFilesCommand extends ViewCommand<DirectBankControlView> {
    public final List<? extends File> files;

    public ShareFilesCommand(List<? extends File> list) {
      super("shareFiles", OneExecutionStateStrategy.class);
      this.files = list;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showFiles(this.files);
    }
  }

  /**
   * Snapshot of every showInfoDialog argument. The title, message and button labels can be given
   * as resource ids or as text. The boxed Integer fields can be null, while iconRes is a plain int
   * and cannot.
   */
  public class ShowAlertDialogCommand extends ViewCommand<DirectBankControlView> {
    public final Function0<Unit> cancelAction;
    public final boolean cancelable;
    public final Function0<Unit> dismissAction;
    public final int iconRes;
    public final Function0<Unit> negativeAction;
    public final Integer negativeButtonRes;
    public final Function0<Unit> neutralAction;
    public final String messageText;
    public final Integer messageRes;
    public final String titleText;
    public final Integer titleRes;
    public final Function0<Unit> positiveAction;
    public final Integer positiveButtonRes;

    public ShowAlertDialogCommand(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.titleRes = titleRes;
      this.messageRes = messageRes;
      this.iconRes = iconRes;
      this.positiveButtonRes = positiveButtonRes;
      this.negativeButtonRes = negativeButtonRes;
      this.titleText = titleText;
      this.messageText = messageText;
      this.positiveAction = positiveAction;
      this.negativeAction = negativeAction;
      this.neutralAction = neutralAction;
      this.dismissAction = dismissAction;
      this.cancelAction = cancelAction;
      this.cancelable = cancelable;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showInfoDialog(this.titleRes, this.messageRes, this.iconRes, this.positiveButtonRes, this.negativeButtonRes, this.titleText, this.messageText, this.positiveAction, this.negativeAction, this.neutralAction, this.dismissAction, this.cancelAction, this.cancelable);
    }
  }

  /**
   * Carries the DocData for shareDocument and runs once.
   */
  public class ShowFileCommand extends ViewCommand<DirectBankControlView> {
    public final DocData docData;

    public ShowFileCommand(DocData docData) {
      super("showFile", OneExecutionStateStrategy.class);
      this.docData = docData;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.shareDocument(this.docData);
    }
  }

  /**
   * Stores the showProgress arguments by position: the first int in viewId, the second in
   * messageRes, then the two flags. apply returns them in that order.
   */
  public class ShowProgressViewCommand extends ViewCommand<DirectBankControlView> {
    public final boolean blocking;
    public final boolean cancelable;
    public final int messageRes;
    public final int viewId;

    public ShowProgressViewCommand(int viewId, int messageRes, boolean cancelable, boolean blocking) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.viewId = viewId;
      this.messageRes = messageRes;
      this.cancelable = cancelable;
      this.blocking = blocking;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showProgress(this.viewId, this.messageRes, this.cancelable, this.blocking);
    }
  }

  /**
   * State command for showSettings. Each new Settings replaces the queued one, so an attaching
   * view gets only the latest.
   */
  public class ShowSettingsCommand extends ViewCommand<DirectBankControlView> {
    public final Settings settings;

    public ShowSettingsCommand(Settings settings) {
      super("showSettings", AddToEndSingleStrategy.class);
      this.settings = settings;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showSettings(this.settings);
    }
  }

  /**
   * State command replayed as showSettingsScreen. It carries no data.
   */
  public class ShowSettingsFileProgressCommand extends ViewCommand<DirectBankControlView> {
    public ShowSettingsFileProgressCommand() {
      super("showSettingsFileProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showSettingsScreen();
    }
  }

  /**
   * Resource id plus an optional boxed argument for showToastMessage. messageArg may be null
   * because it is an Integer.
   */
  public class ShowSnackResIdCommand extends ViewCommand<DirectBankControlView> {
    public final Integer messageArg;
    public final int messageRes;

    public ShowSnackResIdCommand(int messageRes, Integer messageArg) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.messageArg = messageArg;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showToastMessage(this.messageRes, this.messageArg);
    }
  }

  /**
   * Text and ThemeMode for showSnack. It runs once, so a message is not shown again after
   * rotation.
   */
  public class ShowSnackTextCommand extends ViewCommand<DirectBankControlView> {
    public final String text;
    public final ThemeMode themeMode;

    public ShowSnackTextCommand(String str, ThemeMode themeMode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.text = str;
      this.themeMode = themeMode;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showSnack(this.text, this.themeMode);
    }
  }

  /**
   * Message resource, theme and action for showThemedDialog. The action is passed through
   * untouched.
   */
  public class ShowSnackWithActionCommand extends ViewCommand<DirectBankControlView> {
    public final Function0<Unit> action;
    public final int messageRes;
    public final ThemeMode themeMode;

    public ShowSnackWithActionCommand(int messageRes, ThemeMode themeMode, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageRes = messageRes;
      this.themeMode = themeMode;
      this.action = action;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showThemedDialog(this.messageRes, this.themeMode, this.action);
    }
  }

  /**
   * All eight showSnackBar arguments. resId and actionResId are boxed and may be null. The anchor
   * View reference is held in the queue until the command runs or is dropped.
   */
  public class ShowSnackWithViewCommand extends ViewCommand<DirectBankControlView> {
    public final Function0<Unit> action;
    public final View anchorView;
    public final Integer actionResId;
    public final boolean dismissOnAction;
    public final int duration;
    public final int gravity;
    public final Integer resId;
    public final String text;

    public ShowSnackWithViewCommand(Integer resId, String text, Integer actionResId, View view, int duration, int gravity, boolean dismissOnAction, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.text = text;
      this.actionResId = actionResId;
      this.anchorView = view;
      this.duration = duration;
      this.gravity = gravity;
      this.dismissOnAction = dismissOnAction;
      this.action = action;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showSnackBar(this.resId, this.text, this.actionResId, this.anchorView, this.duration, this.gravity, this.dismissOnAction, this.action);
    }
  }

  /**
   * One-shot command replayed as showIntegrationDisabled.
   */
  public class SuccessfulDisablingCommand extends ViewCommand<DirectBankControlView> {
    public SuccessfulDisablingCommand() {
      super("onSuccessfulDisabling", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showIntegrationDisabled();
    }
  }

  /**
   * State command for showLoadingIndicator. Only the last visibility flag is kept for replay.
   */
  public class UiAvailabilityCommand extends ViewCommand<DirectBankControlView> {
    public final boolean available;

    public UiAvailabilityCommand(boolean available) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.showLoadingIndicator(this.available);
    }
  }

  /**
   * One-shot command replayed as dismissDialog.
   */
  public class FirstAttachCommand extends ViewCommand<DirectBankControlView> {
    public FirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DirectBankControlView mvpView) {
      mvpView.dismissDialog();
    }
  }

  @Override
  public void showLoadingIndicator(boolean visible) {
    // The command is built first, so the queue records the call even when no view is attached.
    ViewCommand cmd = new UiAvailabilityCommand(visible);
    // beforeApply lets the strategy update the queue first. For this state command, an older
    // UiAvailabilityCommand is removed and the new one is appended.
    this.viewCommands.beforeApply(cmd);
    // With no view attached, the call stops here. The queued command is then what brings the next
    // view up to date.
    if (!hasNotView()) {
      // Attached views get the direct call. apply is used only when commands are replayed on
      // attach.
      for (DirectBankControlView v : this.views) {
        v.showLoadingIndicator(visible);
      }
      // afterApply runs only when views were reached. For OneExecutionStateStrategy commands, this
      // is where the command leaves the queue, so a call made with no view stays queued until one
      // attaches.
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Same record-then-forward pattern. It is queued as RequisitesFileProgressVisibilityCommand, so
   * the last flag is restored on attach.
   */
  @Override
  public void setEnableButton(boolean visible) {
    ViewCommand cmd = new RequisitesFileProgressVisibilityCommand(visible);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.setEnableButton(visible);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Queued as FailedToLoadProgressCommand, which replays setDeleteEnabled with the same flag.
   */
  @Override
  public void setDeleteEnabled(boolean enable) {
    ViewCommand cmd = new FailedToLoadProgressCommand(enable);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.setDeleteEnabled(enable);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Queued as FailedToLoadVisibilityCommand, which replays setDisableEnabled with the same flag.
   */
  @Override
  public void setDisableEnabled(boolean enable) {
    ViewCommand cmd = new FailedToLoadVisibilityCommand(enable);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.setDisableEnabled(enable);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Queued as DisablingProgressVisibilityCommand. A view that attaches later receives the last
   * busy value through setBusy.
   */
  @Override
  public void setBusy(boolean busy) {
    ViewCommand cmd = new DisablingProgressVisibilityCommand(busy);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.setBusy(busy);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Queued as SetIeDescriptionCommand, a state command. The text is both shown now and kept for
   * later attaches.
   */
  @Override
  public void showError(String text) {
    ViewCommand cmd = new SetIeDescriptionCommand(text);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showError(text);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Queued as SetFlDescriptionCommand. Calling it twice keeps only the second text for replay.
   */
  @Override
  public void showAccountName(String text) {
    ViewCommand cmd = new SetFlDescriptionCommand(text);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showAccountName(text);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: arg is forwarded as given, including null. The command is dropped after the loop
   * when a view was present.
   */
  @Override
  public void showToastMessage(int resId, Integer arg) {
    ViewCommand cmd = new ShowSnackResIdCommand(resId, arg);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showToastMessage(resId, arg);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot snack with text and theme. It shares the showSnack tag with three other commands, but
   * each is dropped on its own after it runs.
   */
  @Override
  public void showSnack(String msg, ThemeMode themeMode) {
    ViewCommand cmd = new ShowSnackTextCommand(msg, themeMode);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showSnack(msg, themeMode);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: the action lambda is forwarded as given and also held in the command until it runs.
   */
  @Override
  public void showThemedDialog(int messageRes, ThemeMode mode, Function0<Unit> action) {
    ViewCommand cmd = new ShowSnackWithActionCommand(messageRes, mode, action);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showThemedDialog(messageRes, mode, action);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: with no view attached, the close waits in the queue and happens once on the next
   * attach. Otherwise it is removed right after the loop.
   */
  @Override
  public void closeScreen() {
    ViewCommand cmd = new InternetConnectionErrorCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.closeScreen();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot navigation by NavType. It is removed after delivery, so it cannot fire twice for the
   * same call.
   */
  @Override
  public void navigateTo(NavType type) {
    ViewCommand cmd = new NavTypeCommand(type);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.navigateTo(type);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, forwarding directions to showAlert on each attached view.
   */
  @Override
  public void showAlert(NavDirections directions) {
    ViewCommand cmd = new NavigateSlideCommand(directions);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showAlert(directions);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, forwarding directions to showBottomSheet on each attached view.
   */
  @Override
  public void showBottomSheet(NavDirections directions) {
    ViewCommand cmd = new NavigateSlideTopCommand(directions);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showBottomSheet(directions);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: all thirteen arguments are captured in order, so a dialog requested while detached
   * appears once on attach with the same content and actions.
   */
  @Override
  public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String titleText, String messageText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean cancelable) {
    ViewCommand cmd = new ShowAlertDialogCommand(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, titleText, messageText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: if no view is attached, the anchorView reference stays in the queue until a view
   * attaches and the command runs.
   */
  @Override
  public void showSnackBar(Integer resId, String text, Integer actionResId, View anchorView, int duration, int gravity, boolean dismissOnAction, Function0<Unit> action) {
    ViewCommand cmd = new ShowSnackWithViewCommand(resId, text, actionResId, anchorView, duration, gravity, dismissOnAction, action);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showSnackBar(resId, text, actionResId, anchorView, duration, gravity, dismissOnAction, action);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * The four arguments are stored by position and apply passes them back in that order, so a
   * replayed call matches the direct call below.
   */
  @Override
  public void showProgress(int message, int cancelable, boolean timeout, boolean focusable) {
    ViewCommand cmd = new ShowProgressViewCommand(message, cancelable, timeout, focusable);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showProgress(message, cancelable, timeout, focusable);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, forwarded as hideLoading. If no view is attached, it is delivered once on the next
   * attach.
   */
  @Override
  public void hideLoading() {
    ViewCommand cmd = new HideProgressViewCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.hideLoading();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, queued as NavControllerUpCommand and forwarded as hideProgress.
   */
  @Override
  public void hideProgress() {
    ViewCommand cmd = new NavControllerUpCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.hideProgress();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, queued as FirstAttachCommand and forwarded as dismissDialog.
   */
  @Override
  public void dismissDialog() {
    ViewCommand cmd = new FirstAttachCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.dismissDialog();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: fromId, popUp and callback go to PopBackStackCommand positionally as containerId,
   * animated and resultCallback.
   */
  @Override
  public void showToggle(int fromId, boolean popUp, Function1<? super Boolean, Unit> callback) {
    ViewCommand cmd = new PopBackStackCommand(fromId, popUp, callback);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showToggle(fromId, popUp, callback);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, queued as NavigateCommand and forwarded as showDialog.
   */
  @Override
  public void showDialog(NavDirections directions) {
    ViewCommand cmd = new NavigateCommand(directions);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showDialog(directions);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, queued as ShowFileCommand and forwarded as shareDocument.
   */
  @Override
  public void shareDocument(DocData docData) {
    ViewCommand cmd = new ShowFileCommand(docData);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.shareDocument(docData);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: the same list reference reaches both the command and the attached views.
   */
  @Override
  public void showFiles(List<? extends File> files) {
    ViewCommand cmd = new ShareFilesCommand(files);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showFiles(files);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: fromId, popUp and callback are stored as containerId, animated and clearStack, and
   * apply restores them in that order.
   */
  @Override
  public void showScreen(int fromId, boolean popUp, boolean callback, NavDirections directions) {
    ViewCommand cmd = new NavigateSlideTopWithFlagsCommand(fromId, popUp, callback, directions);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showScreen(fromId, popUp, callback, directions);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, so the disabled outcome is delivered once and not replayed to later views.
   */
  @Override
  public void showIntegrationDisabled() {
    ViewCommand cmd = new SuccessfulDisablingCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showIntegrationDisabled();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * Kept as state through HideButtonProgressCommand, so every attaching view receives
   * showIntegrationEnabled again until a newer command of that class replaces it.
   */
  @Override
  public void showIntegrationEnabled() {
    ViewCommand cmd = new HideButtonProgressCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showIntegrationEnabled();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot: arguments are stored positionally in NavigateWithFlagsCommand and returned in the
   * same order.
   */
  @Override
  public void showBottomSheetWithArgs(int fromId, boolean popUp, boolean callback, NavDirections directions) {
    ViewCommand cmd = new NavigateWithFlagsCommand(fromId, popUp, callback, directions);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showBottomSheetWithArgs(fromId, popUp, callback, directions);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * One-shot, queued as OpenFileCommand and forwarded as openDocument.
   */
  @Override
  public void openDocument(DocData docData) {
    ViewCommand cmd = new OpenFileCommand(docData);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.openDocument(docData);
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * State command: ShowSettingsFileProgressCommand keeps showSettingsScreen for replay on attach.
   */
  @Override
  public void showSettingsScreen() {
    ViewCommand cmd = new ShowSettingsFileProgressCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showSettingsScreen();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * State command: HideSettingsFileProgressCommand keeps hideSettings for replay on attach.
   */
  @Override
  public void hideSettings() {
    ViewCommand cmd = new HideSettingsFileProgressCommand();
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.hideSettings();
      }
      this.viewCommands.afterApply(cmd);
    }
  }

  /**
   * State command: the latest Settings object replaces any queued ShowSettingsCommand and is also
   * sent to each attached view now.
   */
  @Override
  public void showSettings(Settings settings) {
    ViewCommand cmd = new ShowSettingsCommand(settings);
    this.viewCommands.beforeApply(cmd);
    if (!hasNotView()) {
      for (DirectBankControlView v : this.views) {
        v.showSettings(settings);
      }
      this.viewCommands.afterApply(cmd);
    }
  }
}
