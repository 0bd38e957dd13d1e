/*
 * Queues Moxy view commands for the one-C description screen so that the presenter can call view
 * methods whether or not a view is attached. Each interface method builds a command object holding
 * its arguments and hands it to viewCommands.beforeApply so the command's strategy can record it.
 * It then calls the same method on every attached view, or returns early when none are attached.
 * Finally it calls afterApply so the strategy can drop or keep the command. When a view attaches
 * later, Moxy replays whatever the queue still holds through each command's apply method.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description;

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
 * Moxy view state: every call is wrapped in a command that is recorded and
 * forwarded to all attached views.
 */
public class DescriptionViewState extends MvpViewState<DescriptionView> implements DescriptionView {

	/**
	 * This method sets the pattern every override below follows. beforeApply runs first so that
	 * the command reaches the queue even when no view is attached. The early return skips
	 * afterApply, so a OneExecutionStateStrategy command stays queued until a view attaches and
	 * receives it. Reordering these steps would either lose calls made while detached or deliver
	 * them twice.
	 */
	@Override
	public void showThemedDialog(int i, ThemeMode themeMode, Function0<Unit> function0) {
		// The command type carries a snack name but replays through showThemedDialog, so the apply
		// method and this override must stay paired.
		ShowSnackWithActionCommand command = new ShowSnackWithActionCommand(i, themeMode, function0);
		// Under OneExecutionStateStrategy this simply appends the command to the end of the queue.
		viewCommands.beforeApply(command);
		// With no views attached, the command is left queued, and this call produces no visible
		// effect for now.
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showThemedDialog(i, themeMode, function0);
		}

		// Removes the command from the queue for a one-execution strategy, because it has now been
		// delivered to every attached view.
		this.viewCommands.afterApply(command);
	}






	/**
	 * The eight arguments pass positionally into ShowSnackViewCommand, whose fields name them
	 * resId, message, duration, view, gravity, offset, animated and action. While queued, the
	 * command keeps a reference to the passed View until it is delivered.
	 */
	@Override
	public void showSnackBar(Integer integer,
	                         String s,
	                         Integer integer1,
	                         View view,
	                         int i,
	                         int i1, boolean b,
	                         Function0<Unit> function0) {
		// The argument order here must match both the constructor and apply, or a replayed snack
		// would receive swapped values.
		ShowSnackViewCommand command = new ShowSnackViewCommand(integer,
			s,
			integer1,
			view,
			i,
			i1,
			b,
			function0);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showSnackBar(integer,
				s,
				integer1,
				view,
				i,
				i1,
				b,
				function0);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Queues a ShowProgressViewCommand whose fields are progressId, progressSize, visible and
	 * cancelable, taken in that order.
	 */
	@Override
	public void showProgress(int i, int i1, boolean b, boolean b1) {
		ShowProgressViewCommand command = new ShowProgressViewCommand(i, i1, b, b1);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showProgress(i, i1, b, b1);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Showing and hiding progress are separate one-execution commands that never replace each
	 * other. If showProgress and then hideProgress are called while detached, the queue holds
	 * both, and they replay in that order on attach.
	 */
	@Override
	public void hideProgress() {
		HideProgressViewCommand command = new HideProgressViewCommand();
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.hideProgress();
		}

		this.viewCommands.afterApply(command);
	}


	/**
	 * Takes the thirteen dialog arguments, including five callbacks, and stores them unchanged for
	 * replay. The boxed Integer parameters may be null, while the icon parameter is a primitive
	 * int.
	 */
	@Override
	public void showInfoDialog(Integer integer,
	                           Integer integer1,
	                           int i,
	                           Integer integer2,
	                           Integer integer3,
	                           String s,
	                           String s1,
	                           Function0<Unit> function0,
	                           Function0<Unit> function01,
	                           Function0<Unit> function02,
	                           Function0<Unit> function03,
	                           Function0<Unit> function04,
	                           boolean b) {
		// The constructor order is title id, message id, icon, positive id, negative id, title,
		// message, then the positive, negative, neutral, dismiss and cancel actions, then
		// cancelable.
		ShowAlertDialogCommand command = new ShowAlertDialogCommand(integer,
			integer1,
			i,
			integer2,
			integer3,
			s,
			s1,
			function0,
			function01,
			function02,
			function03,
			function04,
			b);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showInfoDialog(integer,
				integer1,
				i,
				integer2,
				integer3,
				s,
				s1,
				function0,
				function01,
				function02,
				function03,
				function04,
				b);
		}

		this.viewCommands.afterApply(command);
	}





	/**
	 * Uses ShowSnackResIdCommand, whose fields resId and extraResId receive message and duration
	 * respectively.
	 */
	@Override
	public void showToastMessage(int message,
	                             Integer duration) {
		ShowSnackResIdCommand command = new ShowSnackResIdCommand(message, duration);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showToastMessage(message, duration);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Queues the message string and theme mode as given, and replays them through showSnack.
	 */
	@Override
	public void showSnack(String message, ThemeMode themeMode) {
		ShowSnackMessageCommand command = new ShowSnackMessageCommand(message, themeMode);
		viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		for(DescriptionView descriptionView : views) {
			descriptionView.showSnack(message, themeMode);
		}

		this.viewCommands.afterApply(command);
	}










	/**
	 * Four command classes share the tag showSnack, but OneExecutionStateStrategy adds and removes
	 * by the command instance. Because the tag does not cause replacement, several queued snacks
	 * all replay in order.
	 */
	public class ShowSnackViewCommand extends ViewCommand<DescriptionView> {

		public final Integer resId;

		public final String message;

		public final Integer duration;

		public final View view;

		public final int gravity;

		public final int offset;

		public final boolean animated;

		public final Function0<Unit> action;

		/**
		 * Stores each argument in a final field, so a replayed command re-sends exactly the values
		 * from the original call.
		 */
		public ShowSnackViewCommand(Integer resId,
		                            String message,
		                            Integer duration,
		                            View view,
		                            int gravity,
		                            int offset,
		                            boolean animated,
		                            Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.message = message;
			this.duration = duration;
			this.view = view;
			this.gravity = gravity;
			this.offset = offset;
			this.animated = animated;
			this.action = action;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			// Replays through showSnackBar with the fields in constructor order.
			mvpView.showSnackBar(resId, message, duration, view, gravity, offset, animated, action);
		}

	}

	/**
	 * Holds the four showProgress arguments, and is applied at most once per attached view set.
	 */
	public class ShowProgressViewCommand extends ViewCommand<DescriptionView> {

		public final int progressId;

		public final int progressSize;

		public final boolean visible;

		public final boolean cancelable;

		public ShowProgressViewCommand(int progressId, int progressSize, boolean visible, boolean cancelable) {
			super("showProgressView", OneExecutionStateStrategy.class);
			this.progressId = progressId;
			this.progressSize = progressSize;
			this.visible = visible;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showProgress(progressId, progressSize, visible, cancelable);
		}

	}

	/**
	 * Has no fields, so every instance replays as a plain hideProgress call.
	 */
	public class HideProgressViewCommand extends ViewCommand<DescriptionView> {

		public HideProgressViewCommand() {
			super("hideProgressView", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.hideProgress();
		}

	}

	/**
	 * Stores every argument of showInfoDialog, including five callbacks, for a single replay.
	 */
	public class ShowAlertDialogCommand extends ViewCommand<DescriptionView> {

		public final Integer titleResId;

		public final Integer messageResId;

		public final int iconResId;

		public final Integer positiveResId;

		public final Integer negativeResId;

		public final String title;

		public final String message;

		public final Function0<Unit> positiveAction;

		public final Function0<Unit> negativeAction;

		public final Function0<Unit> neutralAction;

		public final Function0<Unit> dismissAction;

		public final Function0<Unit> cancelAction;

		public final boolean cancelable;

		public ShowAlertDialogCommand(Integer titleResId,
		                              Integer messageResId,
		                              int iconResId,
		                              Integer positiveResId,
		                              Integer negativeResId,
		                              String title,
		                              String message,
		                              Function0<Unit> positiveAction,
		                              Function0<Unit> negativeAction,
		                              Function0<Unit> neutralAction,
		                              Function0<Unit> dismissAction,
		                              Function0<Unit> cancelAction,
		                              boolean cancelable) {
			// The tag showAlertDialog is only a label here, since this strategy does not match
			// commands by tag.
			super("showAlertDialog", OneExecutionStateStrategy.class);
			this.titleResId = titleResId;
			this.messageResId = messageResId;
			this.iconResId = iconResId;
			this.positiveResId = positiveResId;
			this.negativeResId = negativeResId;
			this.title = title;
			this.message = message;
			this.positiveAction = positiveAction;
			this.negativeAction = negativeAction;
			this.neutralAction = neutralAction;
			this.dismissAction = dismissAction;
			this.cancelAction = cancelAction;
			this.cancelable = cancelable;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showInfoDialog(titleResId, messageResId, iconResId, positiveResId, negativeResId, title,
				message, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction,
				cancelable);
		}

	}




	/**
	 * Replays through showToastMessage even though the class name and tag say snack.
	 */
	public class ShowSnackResIdCommand extends ViewCommand<DescriptionView> {

		public final int resId;

		public final Integer extraResId;

		public ShowSnackResIdCommand(int resId, Integer extraResId) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.extraResId = extraResId;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showToastMessage(resId, extraResId);
		}

	}

	/**
	 * Holds the plain-text snack message and its ThemeMode.
	 */
	public class ShowSnackMessageCommand extends ViewCommand<DescriptionView> {

		public final String message;

		public final ThemeMode themeMode;

		public ShowSnackMessageCommand(String message, ThemeMode themeMode) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.message = message;
			this.themeMode = themeMode;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showSnack(message, themeMode);
		}

	}

	/**
	 * Holds a resource int, a theme mode and an action, and applies them through showThemedDialog.
	 */
	public class ShowSnackWithActionCommand extends ViewCommand<DescriptionView> {

		public final int resId;

		public final ThemeMode themeMode;

		public final Function0<Unit> action;

		public ShowSnackWithActionCommand(int resId, ThemeMode themeMode, Function0<Unit> action) {
			super("showSnack", OneExecutionStateStrategy.class);
			this.resId = resId;
			this.themeMode = themeMode;
			this.action = action;
		}

		@Override
		public void apply(DescriptionView mvpView) {
			mvpView.showThemedDialog(resId, themeMode, action);
		}

	}

    // ---- Commands of the view interface the queue above lacked, written in the same style.

    @Override
    public void showScreen(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
        // Like the overrides above, this builds the command, lets the strategy record it, delivers
        // it if any view is attached, and then releases it.
        ShowScreenCommand command = new ShowScreenCommand(titleResId, showCross, isModal, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showScreen(titleResId, showCross, isModal, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateTo(NavType dest) {
        // Forwards a NavType destination as a one-execution command, so a navigation issued while
        // detached happens once, on the next attach.
        NavigateToCommand command = new NavigateToCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.navigateTo(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(NavDirections dest) {
        // Queues the NavDirections for an alert on the same one-execution terms as the other
        // navigation calls.
        ShowAlertCommand command = new ShowAlertCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showAlert(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialog(NavDirections dest) {
        // Queues the NavDirections for a dialog, and replays it once.
        ShowDialogCommand command = new ShowDialogCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showDialog(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheet(NavDirections dest) {
        // Queues the NavDirections for a bottom sheet, and replays it once.
        ShowBottomSheetCommand command = new ShowBottomSheetCommand(dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showBottomSheet(dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBottomSheetWithArgs(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
        // Carries the title id, cross flag and support-button flag together with the destination
        // into a single command.
        ShowBottomSheetWithArgsCommand command = new ShowBottomSheetWithArgsCommand(titleResId, showCross, shouldShowButtonSupport, dest);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        // Under AddToEndSingleStrategy, this removes any queued command of the same class before
        // appending, and afterApply leaves the command in place. For example, calling this with
        // true and then with false leaves only the false command, which a view attaching later
        // receives.
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showLoadingIndicator(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // HideLoadingCommand also uses AddToEndSingleStrategy. It therefore stays queued after
        // delivery, and only a later HideLoadingCommand replaces it.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // A one-execution command, so a close requested while detached runs once, when a view next
        // attaches.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToggle(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
        // The onChanged callback is stored with the command and is what the view receives on
        // replay.
        ShowToggleCommand command = new ShowToggleCommand(titleRes, initialState, onChanged);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.showToggle(titleRes, initialState, onChanged);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        // Queues a fieldless one-execution command, so each call is delivered once.
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DescriptionView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The constructors of this class and of the other classes below are package-private, unlike
     * those of the classes above, so they are built through the view-state methods.
     */
    public class ShowScreenCommand extends ViewCommand<DescriptionView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean isModal;
        public final NavDirections dest;

        ShowScreenCommand(int titleResId, boolean showCross, boolean isModal, NavDirections dest) {
            super("showScreen", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.isModal = isModal;
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showScreen(titleResId, showCross, isModal, dest);
        }
    }

    public class NavigateToCommand extends ViewCommand<DescriptionView> {
        public final NavType dest;

        NavigateToCommand(NavType dest) {
            super("navigateTo", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.navigateTo(dest);
        }
    }

    public class ShowAlertCommand extends ViewCommand<DescriptionView> {
        public final NavDirections dest;

        ShowAlertCommand(NavDirections dest) {
            super("showAlert", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showAlert(dest);
        }
    }

    public class ShowDialogCommand extends ViewCommand<DescriptionView> {
        public final NavDirections dest;

        ShowDialogCommand(NavDirections dest) {
            super("showDialog", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showDialog(dest);
        }
    }

    public class ShowBottomSheetCommand extends ViewCommand<DescriptionView> {
        public final NavDirections dest;

        ShowBottomSheetCommand(NavDirections dest) {
            super("showBottomSheet", OneExecutionStateStrategy.class);
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showBottomSheet(dest);
        }
    }

    public class ShowBottomSheetWithArgsCommand extends ViewCommand<DescriptionView> {
        public final int titleResId;
        public final boolean showCross;
        public final boolean shouldShowButtonSupport;
        public final NavDirections dest;

        ShowBottomSheetWithArgsCommand(int titleResId, boolean showCross, boolean shouldShowButtonSupport, NavDirections dest) {
            super("showBottomSheetWithArgs", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.showCross = showCross;
            this.shouldShowButtonSupport = shouldShowButtonSupport;
            this.dest = dest;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showBottomSheetWithArgs(titleResId, showCross, shouldShowButtonSupport, dest);
        }
    }

    /**
     * Keeps the latest show flag available for any view that attaches later, because
     * AddToEndSingleStrategy never removes it after delivery.
     */
    public class ShowLoadingIndicatorCommand extends ViewCommand<DescriptionView> {
        public final boolean show;

        ShowLoadingIndicatorCommand(boolean show) {
            // AddToEndSingleStrategy matches earlier entries by command class rather than by this
            // tag string.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showLoadingIndicator(show);
        }
    }

    public class HideLoadingCommand extends ViewCommand<DescriptionView> {

        HideLoadingCommand() {
            // The tag is the same as ShowLoadingIndicatorCommand's, but the strategy compares
            // classes, so the two commands do not replace each other.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Fieldless one-execution command that replays as closeScreen.
     */
    public class CloseScreenCommand extends ViewCommand<DescriptionView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class ShowToggleCommand extends ViewCommand<DescriptionView> {
        public final int titleRes;
        public final boolean initialState;
        /**
         * A callback that accepts any supertype of Boolean, passed to the view unchanged.
         */
        public final Function1<? super Boolean, Unit> onChanged;

        ShowToggleCommand(int titleRes, boolean initialState, Function1<? super Boolean, Unit> onChanged) {
            super("showToggle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.initialState = initialState;
            this.onChanged = onChanged;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showToggle(titleRes, initialState, onChanged);
        }
    }

    /**
     * Fieldless one-execution command that replays as dismissDialog.
     */
    public class DismissDialogCommand extends ViewCommand<DescriptionView> {

        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
