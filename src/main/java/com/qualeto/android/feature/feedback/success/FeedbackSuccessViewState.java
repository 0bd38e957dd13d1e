/*
 * Records each call made on the feedback success view as a Moxy command, so a presenter can call
 * the view whether or not one is attached. Each interface method builds a command holding its
 * arguments and passes it to viewCommands.beforeApply, so the command's strategy updates the saved
 * queue. It then forwards the call to every attached view and finishes with afterApply. With no
 * view attached, the method returns after beforeApply and the command stays queued for the next
 * view to attach. Each inner command class stores the arguments and repeats the same view call in
 * apply; its strategy decides whether it replays once or stays in the state.
 */
package com.qualeto.android.feature.feedback.success;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.device.MobileService;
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
 * The views collection, viewCommands queue and hasNotView come from MvpViewState; every override
 * below keeps the same order of beforeApply, early return, loop, afterApply, because afterApply is
 * the step that lets a strategy drop a command already delivered.
 */
public class FeedbackSuccessViewState extends MvpViewState<FeedbackSuccessView>
    implements FeedbackSuccessView{

  @Override
  public void hideProgress() {
    // hideProgress travels as a NavControllerUpCommand, whose apply calls hideProgress, so the
    // command's class name and the view method differ while the replayed call matches.
    FeedbackSuccessViewState.NavControllerUpCommand hideProgressCommand =
        new FeedbackSuccessViewState.NavControllerUpCommand();
    // Queuing happens first so the command is saved even when no view is attached;
    // OneExecutionStateStrategy appends it to the end of the queue.
    viewCommands.beforeApply(hideProgressCommand);

    // Returning here skips afterApply on purpose: the command stays queued and Moxy applies it
    // when a view attaches later.
    if (hasNotView()) return;

    // Attached views get the call directly rather than through the command's apply; both paths end
    // in the same view method with the same arguments.
    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.hideProgress();
    }

    // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
    // later does not receive this hideProgress a second time.
    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function) {
    // The int, theme and callback are kept in a ShowSnackWithThemeAndActionCommand, whose apply
    // calls showThemedDialog with the same three values.
    FeedbackSuccessViewState.ShowSnackWithThemeAndActionCommand showSnackWithThemeAndActionCommand =
        new ShowSnackWithThemeAndActionCommand(i, themeMode, function);
    viewCommands.beforeApply(showSnackWithThemeAndActionCommand);

    // With no view, the queued command keeps a reference to the function callback until a view
    // attaches and the command runs once.
    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showThemedDialog(i, themeMode, function);
    }

    viewCommands.afterApply(showSnackWithThemeAndActionCommand);
  }

  @Override
  public void showToggle(int i, boolean mainRoot, Function1<? super Boolean, Unit> onResult) {
    // PopBackStackCommand stores i as popDestination together with mainRoot and the onResult
    // callback, and its apply calls showToggle with them.
    FeedbackSuccessViewState.PopBackStackCommand popBackStackCommand =
        new FeedbackSuccessViewState.PopBackStackCommand(i, mainRoot, onResult);
    viewCommands.beforeApply(popBackStackCommand);

    // Because the command is one-shot, onResult reaches a view exactly once: here if a view is
    // attached, otherwise on the next attach.
    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showToggle(i, mainRoot, onResult);
    }

    viewCommands.afterApply(popBackStackCommand);
  }

  @Override
  public void showBottomSheet(NavDirections navDirections) {
    // showBottomSheet is queued as a NavigateSlideTopCommand that holds the NavDirections and
    // replays showBottomSheet.
    FeedbackSuccessViewState.NavigateSlideTopCommand navigateSlideTopCommand =
        new FeedbackSuccessViewState.NavigateSlideTopCommand(navDirections);
    viewCommands.beforeApply(navigateSlideTopCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showBottomSheet(navDirections);
    }

    viewCommands.afterApply(navigateSlideTopCommand);
  }

  @Override
  public void navigateTo(NavType navType) {
    // The NavType goes into a one-shot SetNavTypeCommand, so a navigation requested while detached
    // runs once on attach and is not repeated on later attaches.
    FeedbackSuccessViewState.SetNavTypeCommand setNavTypeCommand =
        new FeedbackSuccessViewState.SetNavTypeCommand(navType);
    viewCommands.beforeApply(setNavTypeCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.navigateTo(navType);
    }

    viewCommands.afterApply(setNavTypeCommand);
  }

  @Override
  public void showDialog(NavDirections navDirections) {
    // showDialog is carried by NavigateCommand, a one-shot command holding only the NavDirections.
    FeedbackSuccessViewState.NavigateCommand navigateCommand =
        new FeedbackSuccessViewState.NavigateCommand(navDirections);
    viewCommands.beforeApply(navigateCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showDialog(navDirections);
    }

    viewCommands.afterApply(navigateCommand);
  }

  @Override
  public void showSnackBar(
      Integer iconRes1,
      String iconRes2,
      Integer mask,
      View view,
      int firstValue,
      int secondValue,
      boolean flag,
      Function0<Unit> img
  ) {
    // All eight arguments, the View reference among them, are held by the command, so while it
    // waits in the queue that View object stays reachable from this state.
    FeedbackSuccessViewState.ShowSnackWithViewCommand showSnack = new FeedbackSuccessViewState.ShowSnackWithViewCommand(
        iconRes1,
        iconRes2,
        mask,
        view,
        firstValue,
        secondValue,
        flag,
        img
    );
    viewCommands.beforeApply(showSnack);

    // Without a view the snack command waits in the queue and is shown once the next view
    // attaches.
    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showSnackBar(
          iconRes1,
          iconRes2,
          mask,
          view,
          firstValue,
          secondValue,
          flag,
          img
      );
    }

    viewCommands.afterApply(showSnack);
  }

  @Override
  public void showProgress(int url, int setupToolbar, boolean isInsert, boolean isCollapse) {
  // The four values are stored unchanged in a one-shot ShowProgressViewCommand and passed back to
  // showProgress in the same order.
  FeedbackSuccessViewState.ShowProgressViewCommand showProgressViewCommand =
      new ShowProgressViewCommand(url,setupToolbar,isInsert,isCollapse);
  viewCommands.beforeApply(showProgressViewCommand);

  if (hasNotView()) return;

  for (FeedbackSuccessView feedbackSuccessView : views) {
    feedbackSuccessView.showProgress(url,setupToolbar,isInsert,isCollapse);
  }

  viewCommands.afterApply(showProgressViewCommand);
  }

  @Override
  public void requestStoreReview(MobileService service) {
    // OnStoreCommand uses AddToEndSingleStrategy, so it is not removed after delivery: it stays in
    // the state and Moxy applies it again to each view that attaches later.
    FeedbackSuccessViewState.OnStoreCommand onStoreCommand =
        new FeedbackSuccessViewState.OnStoreCommand(service);
    viewCommands.beforeApply(onStoreCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.requestStoreReview(service);
    }

    // For AddToEndSingleStrategy afterApply leaves the queue as it is, so this store review
    // request keeps being replayed on every later attach.
    viewCommands.afterApply(onStoreCommand);
  }


  @Override
  public void dismissDialog() {
    // dismissDialog is wrapped in OnFirstAttachCommand, a one-shot command whose apply calls
    // dismissDialog.
    FeedbackSuccessViewState.OnFirstAttachCommand onFirstAttachCommand =
        new FeedbackSuccessViewState.OnFirstAttachCommand();
    viewCommands.beforeApply(onFirstAttachCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.dismissDialog();
    }

    viewCommands.afterApply(onFirstAttachCommand);
  }

  @Override
  public void showDescription(int descriptionRes) {
    // With AddToEndSingleStrategy only the latest description survives: showDescription(A) then
    // showDescription(B) while detached leaves just the B command, so the attaching view receives
    // B once and never A.
    FeedbackSuccessViewState.SetDescriptionCommand setDescriptionCommand = new FeedbackSuccessViewState.SetDescriptionCommand(descriptionRes);
    viewCommands.beforeApply(setDescriptionCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showDescription(descriptionRes);
    }

    viewCommands.afterApply(setDescriptionCommand);
  }

  @Override
  public void showInfoDialog(Integer titleRes, Integer messageRes, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String positiveButtonText, String negativeButtonText, Function0<Unit> positiveAction, Function0<Unit> negativeAction, Function0<Unit> neutralAction, Function0<Unit> dismissAction, Function0<Unit> cancelAction, boolean isCancelable) {
    // All thirteen values, nullable Integer resources and the five callbacks included, are copied
    // into the command as given and replayed in the same order.
    ShowAlertDialogCommand showAlertDialogCommand = new ShowAlertDialogCommand(
        titleRes,
        messageRes,
        iconRes,
        positiveButtonRes,
        negativeButtonRes,
        positiveButtonText,
        negativeButtonText,
        positiveAction,
        negativeAction,
        neutralAction,
        dismissAction,
        cancelAction,
        isCancelable);
    viewCommands.beforeApply(showAlertDialogCommand);

    // A dialog requested while detached stays queued and is shown once when a view attaches; the
    // one-shot strategy then drops it.
    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, positiveButtonText, negativeButtonText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
    }

    viewCommands.afterApply(showAlertDialogCommand);
  }

  @Override
  public void showMessage(String comment) {
    // showMessage is stored as CopyCommentCommand under AddToEndSingleStrategy, so the latest
    // comment string stays in the state and is shown again to each newly attached view.
    FeedbackSuccessViewState.CopyCommentCommand showMessageCommand = new FeedbackSuccessViewState.CopyCommentCommand(comment);
    viewCommands.beforeApply(showMessageCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showMessage(comment);
    }

    viewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void showBottomSheetWithArgs(
      int navWidget,
      boolean animItem,
      boolean container,
      NavDirections navDirections) {
    // NavigateWithOptionsCommand passes the int, the two flags and the NavDirections of
    // showBottomSheetWithArgs, and its apply calls that method with them.
    FeedbackSuccessViewState.NavigateWithOptionsCommand navigateCommand =
        new FeedbackSuccessViewState.NavigateWithOptionsCommand(navWidget, animItem, container, navDirections);
    viewCommands.beforeApply(navigateCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showBottomSheetWithArgs(navWidget, animItem, container, navDirections);
    }

    viewCommands.afterApply(navigateCommand);
  }

  @Override
  public void showScreen(
      int navWidget,
      boolean animItem,
      boolean container,
      NavDirections navDirections) {
    // showScreen's arguments go into NavigateSlideTopWithOptionsCommand, a one-shot command whose
    // apply calls showScreen.
    FeedbackSuccessViewState.NavigateSlideTopWithOptionsCommand navigateSlide = new FeedbackSuccessViewState.NavigateSlideTopWithOptionsCommand(
        navWidget,
        animItem,
        container,
        navDirections
    );
    viewCommands.beforeApply(navigateSlide);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showScreen(navWidget, animItem, container, navDirections);
    }

    viewCommands.afterApply(navigateSlide);
  }

  @Override
  public void showAlert(NavDirections navDirections) {
    // showAlert is stored as NavigateSlideCommand; this loop's variable is typed
    // FeedbackSuccessView like the others.
    FeedbackSuccessViewState.NavigateSlideCommand navigateSlideCommand =
        new FeedbackSuccessViewState.NavigateSlideCommand(navDirections);
    viewCommands.beforeApply(navigateSlideCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView baseProgressView : views) {
      baseProgressView.showAlert(navDirections);
    }

    viewCommands.afterApply(navigateSlideCommand);
  }

  @Override
  public void showToastMessage(int messageResId, Integer iconRes) {

    // The message resource and nullable icon go into a one-shot ShowSnackCommand, whose apply
    // calls showToastMessage.
    FeedbackSuccessViewState.ShowSnackCommand showSnackCommand =
        new FeedbackSuccessViewState.ShowSnackCommand(messageResId, iconRes);
    viewCommands.beforeApply(showSnackCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showToastMessage(messageResId, iconRes);
    }

    viewCommands.afterApply(showSnackCommand);
  }

  @Override
  public void showLoadingIndicator(boolean isEnabled) {
    // UiAvailabilityCommand uses AddToEndSingleStrategy, so only the latest flag persists:
    // showLoadingIndicator(true) then showLoadingIndicator(false) leaves one command with false,
    // and that value is replayed on every attach.
    FeedbackSuccessViewState.UiAvailabilityCommand uiAvailabilityCommand =
        new FeedbackSuccessViewState.UiAvailabilityCommand(isEnabled);
    viewCommands.beforeApply(uiAvailabilityCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showLoadingIndicator(isEnabled);
    }

    viewCommands.afterApply(uiAvailabilityCommand);
  }

  @Override
  public void hideLoading() {
    // hideLoading is carried by HideProgressViewCommand, a one-shot command with no arguments.
    FeedbackSuccessViewState.HideProgressViewCommand hideProgressViewCommand = new FeedbackSuccessViewState.HideProgressViewCommand();
    viewCommands.beforeApply(hideProgressViewCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.hideLoading();
    }

    viewCommands.afterApply(hideProgressViewCommand);
  }

  @Override
  public void showSnack(String message, ThemeMode callback) {
    // The ThemeMode argument, named callback here, is stored next to the message text in
    // ShowSnackTextCommand.
    FeedbackSuccessViewState.ShowSnackTextCommand showSnack = new FeedbackSuccessViewState.ShowSnackTextCommand(message, callback);
    viewCommands.beforeApply(showSnack);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.showSnack(message, callback);
    }

    viewCommands.afterApply(showSnack);
  }

  @Override
  public void closeScreen() {
    // closeScreen is queued as InternetConnectionErrorCommand, whose apply calls closeScreen once.
    FeedbackSuccessViewState.InternetConnectionErrorCommand internetConnectionErrorCommand =
        new FeedbackSuccessViewState.InternetConnectionErrorCommand();
    viewCommands.beforeApply(internetConnectionErrorCommand);

    if (hasNotView()) return;

    for (FeedbackSuccessView feedbackSuccessView : views) {
      feedbackSuccessView.closeScreen();
    }

    viewCommands.afterApply(internetConnectionErrorCommand);
  }

  /**
   * Replays showDescription with the stored resource id; under AddToEndSingleStrategy a newer
   * instance replaces an older one in the queue.
   */
  public class SetDescriptionCommand extends ViewCommand<FeedbackSuccessView> {
    public final int descriptionRes;

    public SetDescriptionCommand(int descriptionRes) {
      // The first argument is the command's tag string and the second names the strategy class
      // Moxy uses to decide how this command is queued and removed.
      super("setDescription", AddToEndSingleStrategy.class);
      this.descriptionRes = descriptionRes;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showDescription(descriptionRes);
    }

  }

  /**
   * Holds the text passed to showMessage and replays it on apply; kept in the state after
   * delivery.
   */
  public class CopyCommentCommand extends ViewCommand<FeedbackSuccessView> {
    public final String comment;

    public CopyCommentCommand(String comment) {
      super("copyComment", AddToEndSingleStrategy.class);
      this.comment = comment;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showMessage(comment);
    }

  }

  /**
   * Holds the MobileService for requestStoreReview; a later request replaces the earlier queued
   * one.
   */
  public class OnStoreCommand extends ViewCommand<FeedbackSuccessView> {
    public final MobileService service;

    public OnStoreCommand(MobileService service) {
      super("onStore", AddToEndSingleStrategy.class);
      this.service = service;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.requestStoreReview(service);
    }

  }

  /**
   * Has no fields: it only calls dismissDialog, once per queued instance.
   */
  public class OnFirstAttachCommand extends ViewCommand<FeedbackSuccessView> {
    public OnFirstAttachCommand() {
      super("onFirstAttach", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.dismissDialog();
    }

  }

  /**
   * Keeps the target NavType and navigates to it once when applied.
   */
  public class SetNavTypeCommand extends ViewCommand<FeedbackSuccessView> {
    public final NavType navType;

    public SetNavTypeCommand(NavType navType) {
      super("onNavType", OneExecutionStateStrategy.class);
      this.navType = navType;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.navigateTo(navType);
    }

  }

  /**
   * The one-shot command behind showToastMessage; iconRes may be null and is passed through as is.
   */
  public class ShowSnackCommand extends ViewCommand<FeedbackSuccessView> {
    public final int messageResId;
    public final Integer iconRes;

    public ShowSnackCommand(
        int messageResId,
        Integer iconRes) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
      this.iconRes = iconRes;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showToastMessage(messageResId, iconRes);
    }

  }

  /**
   * The same showSnack tag is used by three command classes here, but each class stores its own
   * arguments and calls a different view method.
   */
  public class ShowSnackWithThemeAndActionCommand extends ViewCommand<FeedbackSuccessView> {
    public final int messageResId;
    public final ThemeMode themeMode;
    public final Function0<Unit> action;

    public ShowSnackWithThemeAndActionCommand(
        int messageResId,
        ThemeMode themeMode,
        Function0<Unit> action) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.messageResId = messageResId;
      this.themeMode = themeMode;
      this.action = action;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showThemedDialog(messageResId, themeMode, action);
    }

  }

  /**
   * Holds the message text and ThemeMode for showSnack and replays them once.
   */
  public class ShowSnackTextCommand extends ViewCommand<FeedbackSuccessView> {
    public final String message;
    public final ThemeMode callback;

    public ShowSnackTextCommand(
        String message,
        ThemeMode callback) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.message = message;
      this.callback = callback;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showSnack(message, callback);
    }

  }

  /**
   * The one-shot command behind showSnackBar; its fields mirror the eight parameters one for one.
   */
  public class ShowSnackWithViewCommand extends ViewCommand<FeedbackSuccessView> {
    public final Integer iconRes1;
    public final String iconRes2;
    public final Integer mask;
    public final View view;
    public final int firstValue;
    public final int secondValue;
    public final boolean flag;
    public final Function0<Unit> img;

    public ShowSnackWithViewCommand(
        Integer iconRes1,
        String iconRes2,
        Integer mask,
        View view,
        int firstValue,
        int secondValue,
        boolean flag,
        Function0<Unit> img) {
      super("showSnack", OneExecutionStateStrategy.class);
      this.iconRes1 = iconRes1;
      this.iconRes2 = iconRes2;
      this.mask = mask;
      this.view = view;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.flag = flag;
      this.img = img;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showSnackBar(iconRes1, iconRes2, mask, view, firstValue, secondValue, flag, img);
    }
  }

  /**
   * Holds the flag for showLoadingIndicator; because it stays in the state, a view that reattaches
   * gets the last flag again.
   */
  public class UiAvailabilityCommand extends ViewCommand<FeedbackSuccessView> {
    public final boolean isEnabled;

    public UiAvailabilityCommand(boolean isEnabled) {
      super("onUiAvailability", AddToEndSingleStrategy.class);
      this.isEnabled = isEnabled;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showLoadingIndicator(isEnabled);
    }

  }

  /**
   * The one-shot command behind showProgress; the two ints and two flags are replayed in
   * constructor order.
   */
  public class ShowProgressViewCommand extends ViewCommand<FeedbackSuccessView> {
    public final int url;
    public final int setupToolbar;
    public final boolean isInsert;
    public final boolean isCollapse;

    public ShowProgressViewCommand(int url,
                            int setupToolbar,
                            boolean isInsert,
                            boolean isCollapse) {
      super("showProgressView", OneExecutionStateStrategy.class);
      this.url = url;
      this.setupToolbar = setupToolbar;
      this.isInsert = isInsert;
      this.isCollapse = isCollapse;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showProgress(url, setupToolbar, isInsert, isCollapse);
    }

  }

  /**
   * Calls hideLoading once when applied and carries no data.
   */
  public class HideProgressViewCommand extends ViewCommand<FeedbackSuccessView> {

    public HideProgressViewCommand() {
      super("hideProgressView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.hideLoading();
    }

  }

  /**
   * Holds every showInfoDialog argument, so the dialog can be rebuilt on a later attach exactly as
   * requested.
   */
  public class ShowAlertDialogCommand extends ViewCommand<FeedbackSuccessView> {
    public final Integer titleRes;
    public final Integer messageRes;
    public final int iconRes;
    public final Integer positiveButtonRes;
    public final Integer negativeButtonRes;
    public final String positiveButtonText;
    public final String negativeButtonText;
    public final Function0<Unit> positiveAction;
    public final Function0<Unit> negativeAction;
    public final Function0<Unit> neutralAction;
    public final Function0<Unit> dismissAction;
    public final Function0<Unit> cancelAction;
    public final boolean isCancelable;

    public ShowAlertDialogCommand(Integer titleRes,
                           Integer messageRes,
                           int iconRes,
                           Integer positiveButtonRes,
                           Integer negativeButtonRes,
                           String positiveButtonText,
                           String negativeButtonText,
                           Function0<Unit> positiveAction,
                           Function0<Unit> negativeAction,
                           Function0<Unit> neutralAction,
                           Function0<Unit> dismissAction,
                           Function0<Unit> cancelAction,
                           boolean isCancelable) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.titleRes = titleRes;
      this.messageRes = messageRes;
      this.iconRes = iconRes;
      this.positiveButtonRes = positiveButtonRes;
      this.negativeButtonRes = negativeButtonRes;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
      this.positiveAction = positiveAction;
      this.negativeAction = negativeAction;
      this.neutralAction = neutralAction;
      this.dismissAction = dismissAction;
      this.cancelAction = cancelAction;
      this.isCancelable = isCancelable;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showInfoDialog(titleRes, messageRes, iconRes, positiveButtonRes, negativeButtonRes, positiveButtonText, negativeButtonText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, isCancelable);
    }

  }

  /**
   * Its apply calls hideProgress; as a one-shot command it is dropped after the first delivery.
   */
  public class NavControllerUpCommand extends ViewCommand<FeedbackSuccessView> {
    public NavControllerUpCommand() {
      super("onNavControllerUp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.hideProgress();
    }

  }

  /**
   * Stores the showToggle arguments; popDestination is the first int parameter.
   */
  public class PopBackStackCommand extends ViewCommand<FeedbackSuccessView> {
    public final int popDestination;
    public final boolean mainRoot;
    public final Function1<? super Boolean, Unit> onResult;

    public PopBackStackCommand(int popDestination,
                        boolean mainRoot,
                        Function1<? super Boolean, Unit> onResult) {
      super("onPopBackStack", OneExecutionStateStrategy.class);
      this.popDestination = popDestination;
      this.mainRoot = mainRoot;
      this.onResult = onResult;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showToggle(popDestination, mainRoot, onResult);
    }

  }

  /**
   * Calls closeScreen when applied; it has no fields and runs once.
   */
  public class InternetConnectionErrorCommand extends ViewCommand<FeedbackSuccessView> {

    public InternetConnectionErrorCommand() {
      super("onInternetConnectionError", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.closeScreen();
    }

  }

  /**
   * Holds the NavDirections used by showDialog.
   */
  public class NavigateCommand extends ViewCommand<FeedbackSuccessView> {
    public final NavDirections navDirections;

    public NavigateCommand(NavDirections navDirections) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.navDirections = navDirections;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showDialog(navDirections);
    }

  }

  /**
   * Shares the onNavigate tag with NavigateCommand but calls showBottomSheetWithArgs with its four
   * stored values.
   */
  public class NavigateWithOptionsCommand extends ViewCommand<FeedbackSuccessView> {
    public final int navWidget;
    public final boolean animItem;
    public final boolean container;
    public final NavDirections navDirections;

    public NavigateWithOptionsCommand(
        int navWidget,
        boolean animItem,
        boolean container,
        NavDirections navDirections) {
      super("onNavigate", OneExecutionStateStrategy.class);
      this.navWidget = navWidget;
      this.animItem = animItem;
      this.container = container;
      this.navDirections = navDirections;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showBottomSheetWithArgs(navWidget, animItem, container, navDirections);
    }

  }

  /**
   * Holds the NavDirections passed to showAlert.
   */
  public class NavigateSlideCommand extends ViewCommand<FeedbackSuccessView> {
    public final NavDirections navDirections;

    public NavigateSlideCommand(NavDirections navDirections) {
      super("onNavigateSlide", OneExecutionStateStrategy.class);
      this.navDirections = navDirections;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showAlert(navDirections);
    }

  }

  /**
   * Holds the NavDirections passed to showBottomSheet; its tag matches
   * NavigateSlideTopWithOptionsCommand.
   */
  public class NavigateSlideTopCommand extends ViewCommand<FeedbackSuccessView> {
    public final NavDirections navDirections;

    public NavigateSlideTopCommand(NavDirections navDirections) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.navDirections = navDirections;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showBottomSheet(navDirections);
    }

  }

  /**
   * Stores the int, two flags and NavDirections of showScreen and replays them once in the same
   * order.
   */
  public class NavigateSlideTopWithOptionsCommand extends ViewCommand<FeedbackSuccessView> {
    public final int navWidget;
    public final boolean animItem;
    public final boolean container;
    public final NavDirections navDirections;

    public NavigateSlideTopWithOptionsCommand(
        int navWidget,
        boolean animItem,
        boolean container,
        NavDirections navDirections) {
      super("onNavigateSlideTop", OneExecutionStateStrategy.class);
      this.navWidget = navWidget;
      this.animItem = animItem;
      this.container = container;
      this.navDirections = navDirections;
    }

    @Override
    public void apply(FeedbackSuccessView mvpView) {
      mvpView.showScreen(navWidget, animItem, container, navDirections);
    }

  }
}
