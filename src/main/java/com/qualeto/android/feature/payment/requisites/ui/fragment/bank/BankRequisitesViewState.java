/*
 * Lets a presenter send BankView calls whether or not a view is attached, and replays the queued
 * calls to views that attach later. Each interface method wraps its arguments in a nested command
 * object and passes it to viewCommands.beforeApply, so that the command's strategy can queue it or
 * replace an older one. The method then sends the same call to every attached view and finally
 * calls afterApply. Commands built with OneExecutionStateStrategy leave the queue once they are
 * delivered. Commands built with AddToEndSingleStrategy stay queued as the latest state to restore
 * on the next attach. Each command's apply calls the BankView method that created it, using the
 * stored arguments.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.bank;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.navigation.NavDirections;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for {@link BankView}: records each call as a command and forwards it to the attached views.
 */
public class BankRequisitesViewState extends MvpViewState<BankView> implements BankView {

  /**
   * Records a NavigateUpCommand, which is tagged "onNavControllerUp", and sends hideProgress to
   * the attached views. The same before, deliver, after sequence used here is repeated by every
   * method below.
   */
  @Override
  public void hideProgress() {
    // A new command is built on each call, so two calls queue two separate entries under the
    // one-execution strategy.
    NavigateUpCommand navigateUpCommand = new NavigateUpCommand();
    // beforeApply has to run before any view is reached: this is what puts the command in the
    // queue for views that attach later.
    this.viewCommands.beforeApply(navigateUpCommand);

    // With no view attached, the method returns before afterApply. A one-execution command
    // therefore stays queued and is delivered exactly once when a view attaches.
    if (hasNotView()) return;

    // The views are called directly with the original arguments, not through the command's apply.
    // Every attached view gets the call, not just one.
    for (BankView view : views) {
      view.hideProgress();
    }

    // Under OneExecutionStateStrategy, afterApply removes the delivered command. Without this
    // step, a view that later reattaches would receive hideProgress again.
    this.viewCommands.afterApply(navigateUpCommand);
  }

  /**
   * Queues a ShowThemedSnackCommand that holds the icon id, theme and callback. The callback
   * object itself is stored, so a replay after reattach calls the same instance.
   */
  @Override
  public void showThemedDialog(int iconResId, ThemeMode mode, Function0<Unit> action) {
    ShowThemedSnackCommand showThemedSnackCommand = new ShowThemedSnackCommand(iconResId, mode, action);
    this.viewCommands.beforeApply(showThemedSnackCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showThemedDialog(iconResId, mode, action);
    }

    this.viewCommands.afterApply(showThemedSnackCommand);
  }

  /**
   * Wraps the arguments in a PopBackStackForResultCommand, whose fields name them backStackId,
   * inclusive and onResult. Apply passes them back to showToggle in the same order.
   */
  @Override
  public void showToggle(int iconResId, boolean showText, Function1<? super Boolean, Unit> showToggle) {
    PopBackStackForResultCommand popBackStackForResultCommand = new PopBackStackForResultCommand(iconResId, showText, showToggle);
    this.viewCommands.beforeApply(popBackStackForResultCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showToggle(iconResId, showText, showToggle);
    }

    this.viewCommands.afterApply(popBackStackForResultCommand);
  }

  /**
   * The NavDirections go into a NavigateSlideTopCommand and later reach showBottomSheet unchanged,
   * whether they are delivered now or on replay.
   */
  @Override
  public void showBottomSheet(NavDirections navDirections) {
    NavigateSlideTopCommand navigateSlideTopCommand = new NavigateSlideTopCommand(navDirections);
    this.viewCommands.beforeApply(navigateSlideTopCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showBottomSheet(navDirections);
    }

    this.viewCommands.afterApply(navigateSlideTopCommand);
  }

  /**
   * NavTypeCommand is one-execution: a navigation requested while no view is attached runs once,
   * on the next attach, and is then dropped.
   */
  @Override
  public void navigateTo(NavType navType) {
    NavTypeCommand navTypeCommand = new NavTypeCommand(navType);
    this.viewCommands.beforeApply(navTypeCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.navigateTo(navType);
    }

    this.viewCommands.afterApply(navTypeCommand);
  }

  /**
   * Queues a NavigateCommand, tagged "onNavigate". NavigateWithOptionsCommand from
   * showBottomSheetWithArgs carries the same tag, but the two are separate classes with separate
   * apply targets.
   */
  @Override
  public void showDialog(NavDirections navDirections) {
    NavigateCommand navigateCommand = new NavigateCommand(navDirections);
    this.viewCommands.beforeApply(navigateCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showDialog(navDirections);
    }

    this.viewCommands.afterApply(navigateCommand);
  }

  /**
   * All eight snackbar arguments, including the anchor View and both offsets, are kept in
   * ShowSnackWithViewCommand until it is delivered. Nullable Integer ids are passed through as
   * they are.
   */
  @Override
  public void showSnackBar(Integer iconResId, String text, Integer textResId, View anchorView, int xOffset, int yOffset, boolean isLong, Function0<Unit> action) {
    ShowSnackWithViewCommand showSnackWithViewCommand = new ShowSnackWithViewCommand(iconResId, text, textResId, anchorView, xOffset, yOffset, isLong, action);
    this.viewCommands.beforeApply(showSnackWithViewCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showSnackBar(iconResId, text, textResId, anchorView, xOffset, yOffset, isLong, action);
    }

    this.viewCommands.afterApply(showSnackWithViewCommand);
  }

  /**
   * SetDataCommand stores the four strings in argument order as firstText to fourthText. Apply
   * hands them back to showAccountDetails in that order, so the bank name, correspondent account,
   * account number and BIK keep their positions.
   */
  @Override
  public void showAccountDetails(String recipientsBank, String correspondentAccount, String accountNumber, String bankBik) {
    SetDataCommand setDataCommand = new SetDataCommand(recipientsBank, correspondentAccount, accountNumber, bankBik);
    this.viewCommands.beforeApply(setDataCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showAccountDetails(recipientsBank, correspondentAccount, accountNumber, bankBik);
    }

    this.viewCommands.afterApply(setDataCommand);
  }

  /**
   * The two ints and two flags are stored in a one-execution ShowProgressViewCommand, so a call
   * made with no view attached is shown once on attach.
   */
  @Override
  public void showProgress(int firstValue, int secondValue, boolean firstFlag, boolean secondFlag) {
    ShowProgressViewCommand showProgressViewCommand = new ShowProgressViewCommand(firstValue, secondValue, firstFlag, secondFlag);
    this.viewCommands.beforeApply(showProgressViewCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showProgress(firstValue, secondValue, firstFlag, secondFlag);
    }

    this.viewCommands.afterApply(showProgressViewCommand);
  }

  /**
   * Records a HandleFirstAttachCommand, tagged "onFirstAttach", whose apply calls dismissDialog.
   * Like the other one-execution commands, it is removed only after it has reached a view.
   */
  @Override
  public void dismissDialog() {
    HandleFirstAttachCommand handleFirstAttachCommand = new HandleFirstAttachCommand();
    this.viewCommands.beforeApply(handleFirstAttachCommand);
    if (hasNotView()) return;

    for (BankView view : views) {
      view.dismissDialog();
    }

    this.viewCommands.afterApply(handleFirstAttachCommand);
  }

  /**
   * InitMaskAccountNumberCommand uses AddToEndSingleStrategy, so only the latest value survives
   * for replay. For example, setTitle(3) followed by setTitle(5) with no view attached leaves one
   * queued command, and the view receives setTitle(5) once.
   */
  @Override
  public void setTitle(int maskValue) {
    InitMaskAccountNumberCommand initMaskAccountNumberCommand = new InitMaskAccountNumberCommand(maskValue);
    this.viewCommands.beforeApply(initMaskAccountNumberCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.setTitle(maskValue);
    }

    this.viewCommands.afterApply(initMaskAccountNumberCommand);
  }

  /**
   * SetCurrentItemCommand is one-execution, so calls are not merged. showMessage(1) and then
   * showMessage(2) made while detached are both replayed, in that order.
   */
  @Override
  public void showMessage(int position) {
    SetCurrentItemCommand setCurrentItemCommand = new SetCurrentItemCommand(position);
    this.viewCommands.beforeApply(setCurrentItemCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showMessage(position);
    }

    this.viewCommands.afterApply(setCurrentItemCommand);
  }

  /**
   * FailedToLoadVisibilityCommand is add-to-end-single. The last setLoading value is kept and
   * re-sent each time a view reattaches, not just once.
   */
  @Override
  public void setLoading(boolean last) {
    FailedToLoadVisibilityCommand failedToLoadVisibilityCommand = new FailedToLoadVisibilityCommand(last);
    this.viewCommands.beforeApply(failedToLoadVisibilityCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.setLoading(last);
    }

    this.viewCommands.afterApply(failedToLoadVisibilityCommand);
  }

  /**
   * The thirteen arguments, including five callbacks, are kept in ShowAlertDialogCommand.
   * textResId is a primitive int, while the other ids are nullable Integers passed through
   * untouched.
   */
  @Override
  public void showInfoDialog(Integer error, Integer backgroundRes, int textResId, Integer firstExtraResId, Integer secondExtraResId, String firstText, String secondText, Function0<Unit> firstAction, Function0<Unit> secondAction, Function0<Unit> thirdAction, Function0<Unit> fourthAction, Function0<Unit> fifthAction, boolean flag) {
    ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(error, backgroundRes, textResId, firstExtraResId, secondExtraResId, firstText, secondText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, flag);
    this.viewCommands.beforeApply(showAlertDialogCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showInfoDialog(error, backgroundRes, textResId, firstExtraResId, secondExtraResId, firstText, secondText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, flag);
    }

    this.viewCommands.afterApply(showAlertDialogCommand);
  }

  /**
   * NavigateWithOptionsCommand keeps the action id, both flags and the NavDirections, in that
   * order, for showBottomSheetWithArgs.
   */
  @Override
  public void showBottomSheetWithArgs(int navActionId, boolean flag, boolean singleTop, NavDirections args) {
    NavigateWithOptionsCommand navigateWithOptionsCommand = new NavigateWithOptionsCommand(navActionId, flag, singleTop, args);
    this.viewCommands.beforeApply(navigateWithOptionsCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showBottomSheetWithArgs(navActionId, flag, singleTop, args);
    }

    this.viewCommands.afterApply(navigateWithOptionsCommand);
  }

  /**
   * This builds the same argument shape as showBottomSheetWithArgs, but as a
   * NavigateSlideTopWithOptionsCommand tagged "onNavigateSlideTop", whose apply calls showScreen.
   */
  @Override
  public void showScreen(int navActionId, boolean flag, boolean singleTop, NavDirections args) {
    NavigateSlideTopWithOptionsCommand navigateSlideTopWithOptionsCommand = new NavigateSlideTopWithOptionsCommand(navActionId, flag, singleTop, args);
    this.viewCommands.beforeApply(navigateSlideTopWithOptionsCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showScreen(navActionId, flag, singleTop, args);
    }

    this.viewCommands.afterApply(navigateSlideTopWithOptionsCommand);
  }

  /**
   * NavigateSlideCommand carries only the NavDirections. Its apply calls showAlert with them.
   */
  @Override
  public void showAlert(NavDirections args) {
    NavigateSlideCommand navigateSlideCommand = new NavigateSlideCommand(args);
    this.viewCommands.beforeApply(navigateSlideCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showAlert(args);
    }

    this.viewCommands.afterApply(navigateSlideCommand);
  }

  /**
   * ProgressViewVisibilityCommand is add-to-end-single, so a reattached view is given the last
   * setBlocked value again.
   */
  @Override
  public void setBlocked(boolean loading) {
    ProgressViewVisibilityCommand progressViewVisibilityCommand = new ProgressViewVisibilityCommand(loading);
    this.viewCommands.beforeApply(progressViewVisibilityCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.setBlocked(loading);
    }

    this.viewCommands.afterApply(progressViewVisibilityCommand);
  }

  /**
   * ShowSnackMessageCommand stores the int as messageResId and the nullable Integer as extraId
   * before passing them back to showToastMessage.
   */
  @Override
  public void showToastMessage(int status, Integer textResId) {
    ShowSnackMessageCommand showSnackMessageCommand = new ShowSnackMessageCommand(status, textResId);
    this.viewCommands.beforeApply(showSnackMessageCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showToastMessage(status, textResId);
    }

    this.viewCommands.afterApply(showSnackMessageCommand);
  }

  /**
   * UiAvailabilityCommand keeps the latest flag under add-to-end-single, so a recreated view
   * receives the most recent value on attach.
   */
  @Override
  public void showLoadingIndicator(boolean is2FAAvailable) {
    UiAvailabilityCommand uiAvailabilityCommand = new UiAvailabilityCommand(is2FAAvailable);
    this.viewCommands.beforeApply(uiAvailabilityCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showLoadingIndicator(is2FAAvailable);
    }

    this.viewCommands.afterApply(uiAvailabilityCommand);
  }

  /**
   * HideProgressViewCommand has no arguments. Each call adds its own one-execution entry until
   * that entry is delivered.
   */
  @Override
  public void hideLoading() {
    HideProgressViewCommand hideProgressViewCommand = new HideProgressViewCommand();
    this.viewCommands.beforeApply(hideProgressViewCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.hideLoading();
    }

    this.viewCommands.afterApply(hideProgressViewCommand);
  }

  /**
   * The message text and theme are stored in a ShowSnackTextCommand, which is one of four command
   * classes here tagged "showSnack".
   */
  @Override
  public void showSnack(String message, ThemeMode mode) {
    ShowSnackTextCommand showSnackTextCommand = new ShowSnackTextCommand(message, mode);
    this.viewCommands.beforeApply(showSnackTextCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.showSnack(message, mode);
    }

    this.viewCommands.afterApply(showSnackTextCommand);
  }

  /**
   * ShowErrorValidationCommand is add-to-end-single: repeated setNextEnabled calls collapse to the
   * last value for replay.
   */
  @Override
  public void setNextEnabled(boolean isVisible) {
    ShowErrorValidationCommand showErrorValidationCommand = new ShowErrorValidationCommand(isVisible);
    this.viewCommands.beforeApply(showErrorValidationCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.setNextEnabled(isVisible);
    }

    this.viewCommands.afterApply(showErrorValidationCommand);
  }

  /**
   * InternetConnectionErrorCommand takes no arguments. Its apply calls closeScreen, once, on the
   * first view that attaches or is already attached.
   */
  @Override
  public void closeScreen() {
    InternetConnectionErrorCommand internetConnectionErrorCommand = new InternetConnectionErrorCommand();
    this.viewCommands.beforeApply(internetConnectionErrorCommand);

    if (hasNotView()) return;

    for (BankView view : views) {
      view.closeScreen();
    }

    this.viewCommands.afterApply(internetConnectionErrorCommand);
  }

  /**
   * A one-execution command that holds four strings for showAccountDetails. The fields are final,
   * so the payload cannot change between queueing and replay.
   */
  public class SetDataCommand extends ViewCommand<BankView> {

    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;

    public SetDataCommand(String firstText, String secondText, String thirdText, String fourthText) {
      // The tag string passed to the ViewCommand constructor identifies the command. The strategy
      // class decides how the queue treats it.
      super("setData", OneExecutionStateStrategy.class);
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showAccountDetails(firstText, secondText, thirdText, fourthText);
    }
  }

  /**
   * An add-to-end-single command holding one int for setTitle. It is the command kept as state for
   * views that reattach.
   */
  public class InitMaskAccountNumberCommand extends ViewCommand<BankView> {

    public final int maskValue;

    public InitMaskAccountNumberCommand(int maskValue) {
      // AddToEndSingleStrategy removes an earlier queued command of the same kind before adding
      // this one. That is what keeps only the newest value.
      super("initMaskAccountNumber", AddToEndSingleStrategy.class);
      this.maskValue = maskValue;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.setTitle(maskValue);
    }
  }

  /**
   * Stores the flag for setNextEnabled. The field is named visible, but it is passed through
   * unchanged.
   */
  public class ShowErrorValidationCommand extends ViewCommand<BankView> {

    public final boolean visible;

    public ShowErrorValidationCommand(boolean visible) {
      super("showErrorValidation", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.setNextEnabled(visible);
    }
  }

  /**
   * An add-to-end-single command whose stored flag goes to setBlocked on delivery and on every
   * reattach.
   */
  public class ProgressViewVisibilityCommand extends ViewCommand<BankView> {

    public final boolean visible;

    public ProgressViewVisibilityCommand(boolean visible) {
      super("onProgressViewVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.setBlocked(visible);
    }
  }

  /**
   * An add-to-end-single command whose stored flag goes to setLoading.
   */
  public class FailedToLoadVisibilityCommand extends ViewCommand<BankView> {

    public final boolean visible;

    public FailedToLoadVisibilityCommand(boolean visible) {
      super("onFailedToLoadVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.setLoading(visible);
    }
  }

  /**
   * A one-execution command that stores a position for showMessage.
   */
  public class SetCurrentItemCommand extends ViewCommand<BankView> {

    public final int position;

    public SetCurrentItemCommand(int position) {
      super("setCurrentItem", OneExecutionStateStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showMessage(position);
    }
  }

  /**
   * A one-execution command with no payload whose apply calls dismissDialog.
   */
  public class HandleFirstAttachCommand extends ViewCommand<BankView> {

    public HandleFirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BankView bankView) {
      bankView.dismissDialog();
    }
  }

  /**
   * Holds a NavType and delivers it to navigateTo once.
   */
  public class NavTypeCommand extends ViewCommand<BankView> {

    public final NavType navType;

    public NavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.navigateTo(navType);
    }
  }

  /**
   * A one-execution command that pairs an int with a nullable Integer for showToastMessage.
   */
  public class ShowSnackMessageCommand extends ViewCommand<BankView> {

    public final int messageResId;
    public final Integer extraId;

    public ShowSnackMessageCommand(int messageResId, Integer extraId) {
      // The "showSnack" tag is shared with three other command classes. Under
      // OneExecutionStateStrategy each is still queued and removed as its own entry.
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
      this.extraId = extraId;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showToastMessage(messageResId, extraId);
    }
  }

  /**
   * Stores an icon id, a theme and a no-argument callback, and replays them through
   * showThemedDialog.
   */
  public class ShowThemedSnackCommand extends ViewCommand<BankView> {

    public final int messageResId;
    public final ThemeMode themeMode;
    public final Function0<Unit> action;

    public ShowThemedSnackCommand(int messageResId, ThemeMode themeMode, Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
      this.themeMode = themeMode;
      this.action = action;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showThemedDialog(messageResId, themeMode, action);
    }
  }

  /**
   * Stores a message string and a theme for showSnack.
   */
  public class ShowSnackTextCommand extends ViewCommand<BankView> {

    public final String message;
    public final ThemeMode themeMode;

    public ShowSnackTextCommand(String message, ThemeMode themeMode) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.themeMode = themeMode;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showSnack(message, themeMode);
    }
  }

  /**
   * Holds the full snackbar argument set, including a View reference, until the command has been
   * applied.
   */
  public class ShowSnackWithViewCommand extends ViewCommand<BankView> {

    public final Integer iconResId;
    public final String text;
    public final Integer textResId;
    /**
     * The anchor View is kept as a strong reference for as long as this command sits in the queue.
     */
    public final View anchorView;
    public final int xOffset;
    public final int yOffset;
    public final boolean isLong;
    public final Function0<Unit> action;

    public ShowSnackWithViewCommand(Integer iconResId,
                             String text,
                             Integer textResId,
                             View anchorView,
                             int xOffset,
                             int yOffset,
                             boolean isLong,
                             Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.iconResId = iconResId;
      this.text = text;
      this.textResId = textResId;
      this.anchorView = anchorView;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
      this.isLong = isLong;
      this.action = action;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showSnackBar(
              iconResId,
              text,
              textResId,
              anchorView,
              xOffset,
              yOffset,
              isLong,
              action
      );
    }
  }

  /**
   * An add-to-end-single command that stores the flag for showLoadingIndicator.
   */
  public class UiAvailabilityCommand extends ViewCommand<BankView> {

    public final boolean available;

    public UiAvailabilityCommand(boolean available) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.available = available;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showLoadingIndicator(available);
    }
  }

  /**
   * A one-execution command carrying two ints and two flags for showProgress.
   */
  public class ShowProgressViewCommand extends ViewCommand<BankView> {

    public final int firstValue;
    public final int secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ShowProgressViewCommand(int firstValue, int secondValue, boolean firstFlag, boolean secondFlag) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showProgress(firstValue, secondValue, firstFlag, secondFlag);
    }
  }

  /**
   * A one-execution command with no payload whose apply calls hideLoading.
   */
  public class HideProgressViewCommand extends ViewCommand<BankView> {

    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BankView bankView) {
      bankView.hideLoading();
    }
  }

  /**
   * A one-execution command holding the thirteen showInfoDialog arguments in their call order.
   */
  public class ShowAlertDialogCommand extends ViewCommand<BankView> {

    public final Integer error;
    public final Integer backgroundRes;
    public final int textResId;
    public final Integer firstExtraResId;
    public final Integer secondExtraResId;
    public final String firstText;
    public final String secondText;
    public final Function0<Unit> firstAction;
    public final Function0<Unit> secondAction;
    public final Function0<Unit> thirdAction;
    public final Function0<Unit> fourthAction;
    public final Function0<Unit> fifthAction;
    public final boolean flag;

    public ShowAlertDialogCommand(Integer error,
                           Integer backgroundRes,
                           int textResId,
                           Integer firstExtraResId,
                           Integer secondExtraResId,
                           String firstText,
                           String secondText,
                           Function0<Unit> firstAction,
                           Function0<Unit> secondAction,
                           Function0<Unit> thirdAction,
                           Function0<Unit> fourthAction,
                           Function0<Unit> fifthAction,
                           boolean flag) {
      // Each field is assigned from the constructor argument at the same position, which is how
      // apply can rebuild the exact original call.
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.error = error;
      this.backgroundRes = backgroundRes;
      this.textResId = textResId;
      this.firstExtraResId = firstExtraResId;
      this.secondExtraResId = secondExtraResId;
      this.firstText = firstText;
      this.secondText = secondText;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.fourthAction = fourthAction;
      this.fifthAction = fifthAction;
      this.flag = flag;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showInfoDialog(error, backgroundRes, textResId, firstExtraResId, secondExtraResId, firstText, secondText, firstAction, secondAction, thirdAction, fourthAction, fifthAction, flag);
    }
  }

  /**
   * A one-execution command with no payload whose apply calls hideProgress.
   */
  public class NavigateUpCommand extends ViewCommand<BankView> {

    public NavigateUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BankView bankView) {
      bankView.hideProgress();
    }
  }

  /**
   * Stores an int, a flag and a one-argument callback. Apply passes them to showToggle in that
   * order.
   */
  public class PopBackStackForResultCommand extends ViewCommand<BankView> {

    public final int backStackId;
    public final boolean inclusive;
    public final Function1<? super Boolean, Unit> onResult;

    public PopBackStackForResultCommand(int backStackId, boolean inclusive, Function1<? super Boolean, Unit> onResult) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.backStackId = backStackId;
      this.inclusive = inclusive;
      this.onResult = onResult;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showToggle(backStackId, inclusive, onResult);
    }
  }

  /**
   * A one-execution command with no payload whose apply calls closeScreen.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<BankView> {

    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BankView bankView) {
      bankView.closeScreen();
    }
  }

  /**
   * Carries NavDirections to showDialog once.
   */
  public class NavigateCommand extends ViewCommand<BankView> {

    public final NavDirections directions;

    public NavigateCommand(NavDirections directions) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.directions = directions;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showDialog(directions);
    }
  }

  /**
   * Holds an action id, two flags and NavDirections for showBottomSheetWithArgs.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<BankView> {

    public final int action;
    public final boolean flag;
    public final boolean singleTop;
    public final NavDirections directions;

    public NavigateWithOptionsCommand(int action, boolean flag, boolean singleTop, NavDirections directions) {
      // This command shares the "onNavigate" tag with NavigateCommand, and both use
      // OneExecutionStateStrategy.
      super("onNavigate", OneExecutionStateStrategy.class);
      this.action = action;
      this.flag = flag;
      this.singleTop = singleTop;
      this.directions = directions;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showBottomSheetWithArgs(action, flag, singleTop, directions);
    }
  }

  /**
   * Carries NavDirections to showAlert once.
   */
  public class NavigateSlideCommand extends ViewCommand<BankView> {

    public final NavDirections directions;

    public NavigateSlideCommand(NavDirections directions) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.directions = directions;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showAlert(directions);
    }
  }

  /**
   * Carries NavDirections to showBottomSheet once.
   */
  public class NavigateSlideTopCommand extends ViewCommand<BankView> {

    public final NavDirections directions;

    public NavigateSlideTopCommand(NavDirections directions) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.directions = directions;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showBottomSheet(directions);
    }
  }

  /**
   * Holds an action id, two flags and NavDirections for showScreen.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<BankView> {

    public final int action;
    public final boolean flag;
    public final boolean singleTop;
    public final NavDirections directions;

    public NavigateSlideTopWithOptionsCommand(int action, boolean flag, boolean singleTop, NavDirections directions) {
      // This command shares the "onNavigateSlideTop" tag with NavigateSlideTopCommand, and each is
      // delivered once.
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.action = action;
      this.flag = flag;
      this.singleTop = singleTop;
      this.directions = directions;
    }

    @Override
    public void apply(BankView bankView) {
      bankView.showScreen(action, flag, singleTop, directions);
    }
  }

}
