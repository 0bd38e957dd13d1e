package com.qualeto.android.feature.invoicing.ui.fragment.creation.create;

import android.view.View;

import com.qualeto.android.core.navigation.entity.NavType;
import com.qualeto.android.domain.entity.invoicing.Invoice;
import com.qualeto.core.data.entity.ui.enums.ThemeMode;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * This is the Moxy view state for InvoiceCreationView. Each method wraps its arguments in a
 * command and lets the command's strategy update the queue. It then forwards the call to every
 * attached view and lets the strategy finish. A view that attaches later is brought up to date by
 * replaying the queued commands through apply.
 */
public class InvoiceCreationViewState extends MvpViewState<InvoiceCreationView> implements InvoiceCreationView {

    @Override
    public void onNavControllerUp() {
        onNavControllerUpCommand command = new onNavControllerUpCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. Under OneExecutionStateStrategy it then waits and is delivered once on the
        // next attach.
        viewCommands.beforeApply(command);

        // With no views, the method returns before afterApply and the command stays queued. This
        // is how navigation or a dialog requested while the screen is detached still reaches it
        // afterwards.
        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavControllerUp();
        }

        // afterApply lets a one-shot strategy remove the command once views have received it.
        // Without it, the navigation would be replayed on every later attach.
        viewCommands.afterApply(command);
    }

    public class onNavControllerUpCommand extends ViewCommand<InvoiceCreationView> {
        public onNavControllerUpCommand() {
            // OneExecutionStateStrategy delivers the command once and then removes it. Navigation,
            // snacks and dialogs therefore do not repeat when a view is recreated and reattached.
            super("onNavControllerUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) { mvpView.onNavControllerUp(); }
    }

    @Override
    public void setDate(String date) {
        setDateCommand command = new setDateCommand(date);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setDate(date);
        }

        viewCommands.afterApply(command);
    }

    public class setDateCommand extends ViewCommand<InvoiceCreationView> {
        public final String date;

        public setDateCommand(String date) {
            // AddToEndSingleStrategy keeps only the newest command tagged "setDate". Calling
            // setDate twice leaves one entry, and a view that attaches later sees only the last
            // date. The value is not checked, so null is stored and replayed as it is.
            super("setDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setDate(date);
        }
    }

    @Override
    public void showSnack(int message, ThemeMode mode, Function0<Unit> cb) {
        onShowSnackWithTheme command = new onShowSnackWithTheme(message, mode, cb);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSnack(message,mode,cb);
        }

        viewCommands.afterApply(command);
    }

    public class onShowSnackWithTheme extends ViewCommand<InvoiceCreationView> {
        public final int messageRes;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public onShowSnackWithTheme(int message, ThemeMode mode, Function0<Unit> cb) {
            // The tag "showSnack" is shared by four snack commands. Under
            // OneExecutionStateStrategy the tag does not make them replace each other. Moving any
            // of them to a one-per-tag strategy such as AddToEndSingleStrategy would make the
            // overloads displace one another in the queue.
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = message;
            this.theme = mode;
            this.action = cb;
        }
        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSnack(messageRes,theme,action);
        }
    }

    @Override
    public void initMaskKpp(int code) {
        initMaskKppCommand command = new initMaskKppCommand(code);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.initMaskKpp(code);
        }

        viewCommands.afterApply(command);
    }

    public class initMaskKppCommand extends ViewCommand<InvoiceCreationView> {
        public final int value;

        public initMaskKppCommand(int value) {
            // initMaskKpp and initMaskInn use separate tags. Each therefore keeps its own latest
            // value instead of one overwriting the other on replay.
            super("initMaskKpp", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.initMaskKpp(value);
        }
    }

    @Override
    public void setPayer(String name, String inn, String kpp) {
        setPayerCommand command = new setPayerCommand(name, inn, kpp);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setPayer(name,inn,kpp);
        }

        viewCommands.afterApply(command);
    }

    public class setPayerCommand extends ViewCommand<InvoiceCreationView> {
        public final String name;
        public final String inn;
        public final String kpp;

        public setPayerCommand(String name, String inn, String kpp) {
            // Name, inn and kpp travel in one command, so a replay always restores all three from
            // the same call. A newer setPayer replaces the whole triple.
            super("setPayer", AddToEndSingleStrategy.class);
            this.name = name;
            this.inn = inn;
            this.kpp = kpp;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setPayer(name, inn, kpp);
        }
    }

    @Override
    public void showReturnMessage(Function0<Unit> cb) {
        showReturnMessageCommand command = new showReturnMessageCommand(cb);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showReturnMessage(cb);
        }

        viewCommands.afterApply(command);
    }

    public class showReturnMessageCommand extends ViewCommand<InvoiceCreationView> {
        public final Function0<Unit> callback;

        public showReturnMessageCommand(Function0<Unit> cb) {
            // The callback stays referenced by the queued command until a view receives it.
            super("showReturnMessage", OneExecutionStateStrategy.class);
            this.callback = cb;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showReturnMessage(callback);
        }
    }

    @Override
    public void onPopBackStack(int usageCaseButton, boolean isPickAccepted, Function1<? super Boolean, Unit> cb) {
        showProgressViewCommandOnPopBack command = new showProgressViewCommandOnPopBack(usageCaseButton,isPickAccepted,cb);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onPopBackStack(usageCaseButton,isPickAccepted,cb);
        }

        viewCommands.afterApply(command);
    }

    public class showProgressViewCommandOnPopBack extends ViewCommand<InvoiceCreationView> {
        public final int count;
        public final boolean inclusive;
        public final Function1<? super Boolean, Unit> callback;

        /**
         * usageCaseButton is stored as count and isPickAccepted as inclusive. apply passes them
         * back in the same positions, so the view sees the original arguments.
         */
        public showProgressViewCommandOnPopBack(int count, boolean inclusive, Function1<? super Boolean, Unit> cb) {
            super("onPopBackStack", OneExecutionStateStrategy.class);
            this.count = count;
            this.inclusive = inclusive;
            this.callback = cb;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onPopBackStack(count, inclusive, callback);
        }
    }

    @Override
    public void onNavigateSlideTop(androidx.navigation.NavDirections args) {
        onNavigateSlideTopCommand command = new onNavigateSlideTopCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavigateSlideTop(args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavigateSlideTopCommand extends ViewCommand<InvoiceCreationView> {
        public final androidx.navigation.NavDirections navArgs;

        public onNavigateSlideTopCommand(androidx.navigation.NavDirections args) {
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navArgs = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavigateSlideTop(navArgs);
        }
    }

    @Override
    public void onNavType(NavType args) {
        onNavTypeCommand command = new onNavTypeCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavType(args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavTypeCommand extends ViewCommand<InvoiceCreationView> {
        public final NavType navType;

        public onNavTypeCommand(NavType args) {
            super("onNavType", OneExecutionStateStrategy.class);
            this.navType = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavType(navType);
        }
    }

    @Override
    public void initMaskInn(int days) {
        initMaskInnCommand command = new initMaskInnCommand(days);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.initMaskInn(days);
        }

        viewCommands.afterApply(command);
    }

    public class initMaskInnCommand extends ViewCommand<InvoiceCreationView> {
        public final int value;

        public initMaskInnCommand(int value) {
            // The stored value is replayed to late-attaching views, and a newer call replaces it.
            super("initMaskInn", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.initMaskInn(value);
        }
    }

    @Override
    public void setComment(String text) {
        setCommentCommand command = new setCommentCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setComment(text);
        }

        viewCommands.afterApply(command);
    }

    public class setCommentCommand extends ViewCommand<InvoiceCreationView> {
        public final String comment;

        public setCommentCommand(String text) {
            // Only the latest comment text is kept for views that attach later.
            super("setComment", AddToEndSingleStrategy.class);
            this.comment = text;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setComment(comment);
        }
    }

    @Override
    public void onNavigate(androidx.navigation.NavDirections args) {
        onNavigateCommand command = new onNavigateCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavigate(args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavigateCommand extends ViewCommand<InvoiceCreationView> {
        public final androidx.navigation.NavDirections navArgs;

        public onNavigateCommand(androidx.navigation.NavDirections args) {
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navArgs = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavigate(navArgs);
        }
    }

    @Override
    public void showSnack(Integer message, String text, Integer actionText, View view, int duration, int errorColor, boolean showDropdown, Function0<Unit> actionOnClick) {
        onShowSnackFullCommand command = new onShowSnackFullCommand(message, text, actionText, view, duration, errorColor, showDropdown, actionOnClick);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        // The loop variable is called blankView because the method already has a View parameter
        // named view. Java rejects a local that reuses a parameter name in the same scope.
        for (InvoiceCreationView blankView : views) {
            blankView.showSnack(message, text, actionText, view, duration, errorColor, showDropdown, actionOnClick);
        }

        viewCommands.afterApply(command);
    }

    public class onShowSnackFullCommand extends ViewCommand<InvoiceCreationView> {
        public final Integer messageRes;
        public final String message;
        public final Integer actionRes;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean fromTop;
        public final Function0<Unit> action;

        /**
         * errorColor is kept in gravity and showDropdown in fromTop. apply hands them back in the
         * positions they arrived in, so the call reaching the view matches the original even
         * though the stored names differ.
         */
        public onShowSnackFullCommand(
                Integer message, String text, Integer actionText, View view,
                int duration, int errorColor,boolean showDropdown , Function0<Unit> actionOnClick
        ) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = message;
            this.message = text;
            this.actionRes = actionText;
            // The anchor View is referenced by the command for as long as the command sits in the
            // queue. That includes the time when no view is attached.
            this.anchorView = view;
            this.duration = duration;
            this.gravity = errorColor;
            this.fromTop = showDropdown;
            this.action = actionOnClick;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSnack(messageRes,message,actionRes,anchorView,duration,gravity,fromTop,action);
        }
    }

    @Override
    public void showProgressView(int boxRes, int fromRes, boolean error, boolean cancel) {
        showProgressViewCommand command = new showProgressViewCommand(boxRes, fromRes, error, cancel);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showProgressView(boxRes,fromRes,error,cancel);
        }

        viewCommands.afterApply(command);
    }

    public class showProgressViewCommand extends ViewCommand<InvoiceCreationView> {
        public final int progress;
        public final int max;
        public final boolean indeterminate;
        public final boolean cancelable;

        /**
         * boxRes is stored as progress, fromRes as max and error as indeterminate. Only the
         * argument order carries meaning here, and apply restores it unchanged.
         */
        public showProgressViewCommand(int boxRes, int fromRes, boolean error, boolean cancel) {
            // showProgressView and hideProgressView are one-shot with different tags. Once
            // delivered, neither is replayed on a later attach. A hide issued while detached is
            // still delivered on the next attach, after any earlier queued show.
            super("showProgressView", OneExecutionStateStrategy.class);
            this.progress = boxRes;
            this.max = fromRes;
            this.indeterminate = error;
            this.cancelable = cancel;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showProgressView(progress,max,indeterminate,cancelable);
        }
    }

    @Override
    public void onFirstAttach() {
        onFirstAttachCommand command = new onFirstAttachCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onFirstAttach();
        }

        viewCommands.afterApply(command);
    }

    public class onFirstAttachCommand extends ViewCommand<InvoiceCreationView> {
        public onFirstAttachCommand() {
            // If no view is attached yet, onFirstAttach waits in the queue and goes to the first
            // view that attaches. It is then removed, so later attaches do not see it.
            super("onFirstAttach", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onFirstAttach();
        }
    }

    @Override
    public void setSignActive(boolean enabled) {
        setSignActiveCommand command = new setSignActiveCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setSignActive(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class setSignActiveCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean active;

        public setSignActiveCommand(boolean enabled) {
            // Only the newest sign-active flag is kept and replayed to views that attach later.
            super("setSignActive", AddToEndSingleStrategy.class);
            this.active = enabled;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setSignActive(active);
        }
    }

    @Override
    public void onSetCheckingViewState(CounterPartyCheckingView.CheckingState state, boolean success) {
        onSetCheckingViewStateCommand command = new onSetCheckingViewStateCommand(state, success);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onSetCheckingViewState(state,success);
        }

        viewCommands.afterApply(command);
    }

    public class onSetCheckingViewStateCommand extends ViewCommand<InvoiceCreationView> {
        public final CounterPartyCheckingView.CheckingState state;
        public final boolean checked;

        public onSetCheckingViewStateCommand(CounterPartyCheckingView.CheckingState state, boolean success) {
            // The state and the success flag form one command, so a replay restores them as a
            // pair. The newest call replaces the earlier pair.
            super("onSetCheckingViewState", AddToEndSingleStrategy.class);
            this.state = state;
            this.checked = success;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onSetCheckingViewState(state, checked);
        }
    }

    @Override
    public void showAlertDialog(
            Integer iconRes, Integer titleRes, int holderRes, Integer positiveRes, Integer negativeRes,
            String title, String message, Function0<Unit> positiveCb,
            Function0<Unit> negativeCb, Function0<Unit> neutralCb,
            Function0<Unit> cancelCb,  Function0<Unit> dismissCb, boolean cancelable
    ) {
        showAlertDialogCommand command = new showAlertDialogCommand(
                iconRes,
                titleRes,
                holderRes,
                positiveRes,
                negativeRes,
                title,
                message,
                positiveCb,
                negativeCb,
                neutralCb,
                cancelCb,
                dismissCb,
                cancelable
        );
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showAlertDialog(
                    iconRes, titleRes, holderRes, positiveRes, negativeRes, title, message, positiveCb, negativeCb, neutralCb, cancelCb, dismissCb, cancelable
            );
        }

        viewCommands.afterApply(command);
    }

    public class showAlertDialogCommand extends ViewCommand<InvoiceCreationView> {
        public final Integer titleRes;
        public final Integer messageRes;
        public final int iconRes;
        public final Integer positiveRes;
        public final Integer negativeRes;
        public final String titleText;
        public final String messageText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> cancelAction;
        public final Function0<Unit> dismissAction;
        public final boolean cancelable;

        /**
         * The constructor's parameter names do not match the fields they fill. Assignment goes by
         * position: the view's first argument lands in titleRes, the second in messageRes and the
         * third in iconRes. apply passes them back in that same order, so the view receives
         * exactly the values it was called with. Change the field order in apply only together
         * with the constructor.
         */
        public showAlertDialogCommand(Integer title, Integer message, int titleRes, Integer positiveButton,
                               Integer negativeButton, String titlef, String message2, Function0<Unit> positiveAction2,
                               Function0<Unit> negativeAction2, Function0<Unit> neutralAction2, Function0<Unit> cancelAction2,
                               Function0<Unit> dismissAction2, boolean cancelable) {
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.titleRes = title;
            this.messageRes = message;
            this.iconRes = titleRes;
            this.positiveRes = positiveButton;
            this.negativeRes = negativeButton;
            this.titleText = titlef;
            this.messageText = message2;
            this.positiveAction = positiveAction2;
            this.negativeAction = negativeAction2;
            this.neutralAction = neutralAction2;
            this.cancelAction = cancelAction2;
            this.dismissAction = dismissAction2;
            this.cancelable = cancelable;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showAlertDialog(
                    titleRes,messageRes,iconRes,positiveRes,negativeRes,titleText,messageText,
                    positiveAction,negativeAction,neutralAction,cancelAction,dismissAction,cancelable
            );
        }
    }

    @Override
    public void onNavigate(int mrs, boolean pickAccepted, boolean withHomeNav, androidx.navigation.NavDirections args) {
        onNavigateWithFlagsCommand command = new onNavigateWithFlagsCommand(mrs, pickAccepted, withHomeNav, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavigate(mrs,pickAccepted,withHomeNav,args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavigateWithFlagsCommand extends ViewCommand<InvoiceCreationView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        public final androidx.navigation.NavDirections navArgs;

        /**
         * pickAccepted is stored as animated and withHomeNav as clearStack. The order in apply
         * keeps the replayed call identical to the one the view would have received directly.
         */
        public onNavigateWithFlagsCommand(int mrs, boolean pickAccepted, boolean withHomeNav, androidx.navigation.NavDirections args) {
            // "onNavigate" is also the tag of onNavigateCommand. The two overloads coexist only
            // because both are one-shot; the caveat for the shared snack tag applies here too.
            super("onNavigate", OneExecutionStateStrategy.class);
            this.navId = mrs;
            this.animated = pickAccepted;
            this.clearStack = withHomeNav;
            this.navArgs = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavigate(navId,animated,clearStack,navArgs);
        }
    }

    @Override
    public void showError(boolean b) {
        showErrorCommand command = new showErrorCommand(b);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showError(b);
        }

        viewCommands.afterApply(command);
    }

    public class showErrorCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean visible;

        public showErrorCommand(boolean visibility) {
            // Under AddToEndSingleStrategy the latest visibility flag is replayed to every view
            // that attaches later.
            super("showError", AddToEndSingleStrategy.class);
            this.visible = visibility;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showError(visible);
        }
    }

    @Override
    public void onNavigateSlideTop(int mrs, boolean pickAccepted, boolean withHomeNav, androidx.navigation.NavDirections args) {
        onNavigateSlideTopWithFlagsCommand command = new onNavigateSlideTopWithFlagsCommand(mrs, pickAccepted, withHomeNav, args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavigateSlideTop(mrs,pickAccepted,withHomeNav,args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavigateSlideTopWithFlagsCommand extends ViewCommand<InvoiceCreationView> {
        public final int navId;
        public final boolean animated;
        public final boolean clearStack;
        public final androidx.navigation.NavDirections navArgs;

        /**
         * This uses the same positional mapping as onNavigateWithFlagsCommand: pickAccepted goes
         * to animated and withHomeNav to clearStack, and both are restored by position in apply.
         */
        public onNavigateSlideTopWithFlagsCommand(int mrs, boolean pickAccepted, boolean withHomeNav, androidx.navigation.NavDirections args) {
            // "onNavigateSlideTop" is also the tag of onNavigateSlideTopCommand. Both overloads
            // must stay on a strategy that does not collapse commands by tag.
            super("onNavigateSlideTop", OneExecutionStateStrategy.class);
            this.navId = mrs;
            this.animated = pickAccepted;
            this.clearStack = withHomeNav;
            this.navArgs = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavigateSlideTop(navId, animated, clearStack, navArgs);
        }
    }

    @Override
    public void onNavigateSlide(androidx.navigation.NavDirections args) {
        onNavigateSlideCommand command = new onNavigateSlideCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onNavigateSlide(args);
        }

        viewCommands.afterApply(command);
    }

    public class onNavigateSlideCommand extends ViewCommand<InvoiceCreationView> {
        public final androidx.navigation.NavDirections navArgs;

        public onNavigateSlideCommand(androidx.navigation.NavDirections args) {
            super("onNavigateSlide", OneExecutionStateStrategy.class);
            this.navArgs = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onNavigateSlide(navArgs);
        }
    }

    @Override
    public void showSnack(int drawableResId, Integer colorResId) {
        showSnackCommand command = new showSnackCommand(drawableResId, colorResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSnack(drawableResId,colorResId);
        }

        viewCommands.afterApply(command);
    }

    public class showSnackCommand extends ViewCommand<InvoiceCreationView> {
        public final int messageRes;
        public final Integer actionRes;

        public showSnackCommand(int mes, Integer actionRes) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.messageRes = mes;
            this.actionRes = actionRes;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSnack(messageRes, actionRes);
        }
    }

    @Override
    public void showCharactersRemovedSnack() {
        showCharactersRemovedSnackCommand command = new showCharactersRemovedSnackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showCharactersRemovedSnack();
        }

        viewCommands.afterApply(command);
    }

    public class showCharactersRemovedSnackCommand extends ViewCommand<InvoiceCreationView> {
        public showCharactersRemovedSnackCommand() {
            super("showCharactersRemovedSnack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showCharactersRemovedSnack();
        }
    }

    @Override
    public void setNumberInvoice(String message) {
        setNumberInvoiceCommand command = new setNumberInvoiceCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setNumberInvoice(message);
        }

        viewCommands.afterApply(command);
    }

    public class setNumberInvoiceCommand extends ViewCommand<InvoiceCreationView> {
        public final String number;

        public setNumberInvoiceCommand(String args) {
            // The invoice number is replayed as last set; null is stored unchecked.
            super("setNumberInvoice", AddToEndSingleStrategy.class);
            this.number = args;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setNumberInvoice(number);
        }
    }

    @Override
    public void onUiAvailability(boolean b) {
        onUiAvailabilityCommand command = new onUiAvailabilityCommand(b);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onUiAvailability(b);
        }

        viewCommands.afterApply(command);
    }

    public class onUiAvailabilityCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean available;

        public onUiAvailabilityCommand(boolean available) {
            // The latest availability flag survives re-attach; only the newest value is kept.
            super("onUiAvailability", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.onUiAvailability(available);
        }
    }

    @Override
    public void onInternetConnectionError() {
        onInternetConnectionErrorCommand command = new onInternetConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.onInternetConnectionError();
        }

        viewCommands.afterApply(command);
    }

    public class onInternetConnectionErrorCommand extends ViewCommand<InvoiceCreationView> {
        public onInternetConnectionErrorCommand() {
            super("onInternetConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) { mvpView.onInternetConnectionError(); }
    }

    @Override
    public void hideProgressView() {
        hideProgressViewCommand command = new hideProgressViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.hideProgressView();
        }

        viewCommands.afterApply(command);
    }

    public class hideProgressViewCommand extends ViewCommand<InvoiceCreationView> {
        public hideProgressViewCommand() {
            super("hideProgressView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) { mvpView.hideProgressView(); }
    }

    @Override
    public void setWithSignCb(boolean enabled) {
        setWithSignCbCommand command = new setWithSignCbCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setWithSignCb(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class setWithSignCbCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean checked;

        public setWithSignCbCommand(boolean enabled) {
            // The checkbox value is replayed on re-attach; repeated calls leave only the last one
            // in the queue.
            super("setWithSignCb", AddToEndSingleStrategy.class);
            this.checked = enabled;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setWithSignCb(checked);
        }
    }

    @Override
    public void showSnack(String msg, ThemeMode holder) {
        showSnackTextCommand command = new showSnackTextCommand(msg, holder);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showSnack(msg,holder);
        }

        viewCommands.afterApply(command);
    }

    public class showSnackTextCommand extends ViewCommand<InvoiceCreationView> {
        public final String message;
        public final ThemeMode theme;

        public showSnackTextCommand(String msg, ThemeMode theme) {
            super("showSnack", OneExecutionStateStrategy.class);
            this.message = msg;
            this.theme = theme;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showSnack(message, theme);
        }
    }

    @Override
    public void setProducts(List<Invoice.Product> products) {
        setProductsCommand command = new setProductsCommand(products);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setProducts(products);
        }

        viewCommands.afterApply(command);
    }

    public class setProductsCommand  extends ViewCommand<InvoiceCreationView> {
        public final List<Invoice.Product> products;

        public setProductsCommand(List<Invoice.Product> list) {
            super("setProducts", AddToEndSingleStrategy.class);
            // The list is stored as passed, not copied. Whatever it contains at replay time is
            // what a later-attaching view receives.
            this.products = list;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setProducts(products);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        setButtonEnabledCommand command = new setButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.setButtonEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class setButtonEnabledCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean active;

        public setButtonEnabledCommand(boolean enabled) {
            // Only the latest enabled flag is kept and restored on re-attach.
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.active = enabled;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.setButtonEnabled(active);
        }
    }

    @Override
    public void showProgressButton(boolean showProgress) {
        showProgressButtonCommand command = new showProgressButtonCommand(showProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showProgressButton(showProgress);
        }

        viewCommands.afterApply(command);
    }

    public class showProgressButtonCommand extends ViewCommand<InvoiceCreationView> {
        public final boolean visible;

        public showProgressButtonCommand(boolean visibility){
            // showProgressButton is one-shot. A view attaching after delivery does not receive it
            // again, unlike setButtonEnabled, whose last value is replayed.
            super("showProgressButton", OneExecutionStateStrategy.class);
            this.visible = visibility;
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showProgressButton(visible);
        }
    }

    @Override
    public void showProgress() {
        showProgressCommand command = new showProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (InvoiceCreationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class showProgressCommand extends ViewCommand<InvoiceCreationView> {
        public showProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InvoiceCreationView mvpView) {
            mvpView.showProgress();
        }
    }

}
