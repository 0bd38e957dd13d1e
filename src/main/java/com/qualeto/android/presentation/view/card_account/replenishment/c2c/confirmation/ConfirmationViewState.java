/*
 * Buffers and forwards the calls a presenter makes on the C2C replenishment confirmation view
 * interface, so the calls reach the screen whether or not a view is attached. Each interface
 * method wraps its arguments in a nested ViewCommand, registers it on the inherited viewCommands
 * queue through beforeApply, calls the same method on every attached view, and then calls
 * afterApply. The strategy class that each command passes to its super constructor decides what
 * stays queued. AddToEndSingleStrategy keeps only the newest command of that class, and keeps it
 * for later attaches. OneExecutionStateStrategy keeps a command only until it has been delivered
 * once. When no view is attached, the command stays queued, and Moxy runs its apply method once a
 * view attaches.
 */
package com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation;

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

// Moxy view state: records each command and replays it on the attached views.
public class ConfirmationViewState 
    extends MvpViewState< C2cReplenishmentConfirmationView > 
    implements C2cReplenishmentConfirmationView {
    
    /**
     * Holds the url for showConfirmationError; under AddToEndSingleStrategy it stays queued after
     * delivery, so a view that attaches again gets the latest url reapplied.
     */
    public class InitWebViewCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final String url;

        public InitWebViewCommand( String url ) {
            // For example, showConfirmationError("a") and then showConfirmationError("b") with no
            // view attached leave one queued command, holding "b".
            super( "initWebView", AddToEndSingleStrategy.class) ;
            this.url = url;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showConfirmationError( this.url );
        }
    }

    /**
     * Holds the flag for setConfirmButtonEnabled; under AddToEndSingleStrategy it stays in the
     * queue, so the last value is restored on every attach.
     */
    public class OnResultCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final boolean result;

        public OnResultCommand( boolean result ) {
            // For example, setConfirmButtonEnabled(false) and then setConfirmButtonEnabled(true)
            // leave only the true command, so a newly attached view sees an enabled button.
            super( "onResult", AddToEndSingleStrategy.class) ;
            this.result = result;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.setConfirmButtonEnabled( this.result );
        }
    }

    /**
     * Carries no data; under OneExecutionStateStrategy, dismissDialog reaches a view once and is
     * not repeated on later attaches.
     */
    public class OnFirstAttachCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public OnFirstAttachCommand() {
            super( "onFirstAttach", OneExecutionStateStrategy.class) ;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.dismissDialog();
        }
    }
    
    /**
     * Holds the navType for navigateTo; under OneExecutionStateStrategy the navigation runs once
     * and is not replayed when a view attaches again.
     */
    public class OnNavTypeCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final NavType navType;

        public OnNavTypeCommand( NavType navType ) {
            super( "onNavType", OneExecutionStateStrategy.class) ;
            this.navType = navType;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.navigateTo( this.navType );
        }
    }

    /**
     * Holds the arguments of showToastMessage; extraResId is a boxed Integer, so null can be
     * stored and is passed on unchanged.
     */
    public class ShowSnackResIdCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int messageResId;
        public final Integer extraResId;

        public ShowSnackResIdCommand( int messageResId, Integer extraResId ) {
            // Four command classes share the "showSnack" tag; under OneExecutionStateStrategy each
            // call is still queued as its own entry, so two toasts issued while detached are both
            // shown on attach.
            super( "showSnack", OneExecutionStateStrategy.class) ;
            this.messageResId = messageResId;
            this.extraResId = extraResId;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showToastMessage( this.messageResId, this.extraResId );
        }
    }

    /**
     * Holds the message resource, theme and callback for showThemedDialog; the action is stored as
     * given and only passed to the view, never invoked here.
     */
    public class ShowSnackCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int messageResId;
        public final ThemeMode theme;
        public final Function0<Unit> action;

        public ShowSnackCommand( int messageResId, ThemeMode theme, Function0<Unit> action ) {
            super( "showSnack", OneExecutionStateStrategy.class) ;
            this.messageResId = messageResId;
            this.theme = theme;
            this.action = action;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showThemedDialog( this.messageResId, this.theme, this.action );
        }
    }

    /**
     * Holds the text and theme for showSnack; the string is passed on as received, including null.
     */
    public class ShowSnackMessageCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final String message;
        public final ThemeMode theme;

        public ShowSnackMessageCommand( String message, ThemeMode theme ) {
            super( "showSnack", OneExecutionStateStrategy.class) ;
            this.message = message;
            this.theme = theme;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showSnack( this.message, this.theme );
        }
    }
    
    /**
     * Holds all eight arguments of showSnackBar; the boxed Integer fields may be null, and the
     * anchor View reference is kept for as long as the command stays queued.
     */
    public class ShowSnackAnchoredCommand extends ViewCommand < C2cReplenishmentConfirmationView > {
        public final Integer messageResId;
        public final String message;
        public final Integer actionResId;
        public final View anchorView;
        public final int duration;
        public final int gravity;
        public final boolean dismissible;
        public final Function0<Unit> action;

        public ShowSnackAnchoredCommand(
            Integer messageResId,
            String message,
            Integer actionResId,
            View anchorView, int duration, int gravity, boolean dismissible, Function0<Unit> action
        ) {
            super( "showSnack", OneExecutionStateStrategy.class) ;
            this.messageResId = messageResId;
            this.message = message;
            this.actionResId = actionResId;
            this.anchorView = anchorView;
            this.duration = duration;
            this.gravity = gravity;
            this.dismissible = dismissible;
            this.action = action;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            // Passes every stored value in constructor order, so the view's showSnackBar signature
            // must keep this parameter order.
            view.showSnackBar( this.messageResId, this.message, this.actionResId, this.anchorView, this.duration, this.gravity, this.dismissible, this.action );
        }
    }
    
    /**
     * Holds the flag for showLoadingIndicator; as an AddToEndSingleStrategy command it replaces
     * any earlier one of its class.
     */
    public class OnUiAvailabilityCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final boolean enabled;

        public OnUiAvailabilityCommand( boolean enabled ) {
            // For example, showLoadingIndicator(true) and then showLoadingIndicator(false) while
            // detached leave only the false command, so the attaching view never shows the
            // indicator.
            super( "onUiAvailability", AddToEndSingleStrategy.class) ;
            this.enabled = enabled;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showLoadingIndicator( this.enabled );
        }
    }
    
    /**
     * Holds the progress arguments for showProgress exactly as given; nothing here checks that
     * startValue is at most endValue.
     */
    public class ShowProgressViewCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int startValue;
        public final int endValue;
        public final boolean visible;
        public final boolean cancelable;

        public ShowProgressViewCommand( int startValue, int endValue, boolean visible, boolean cancelable ) {
            super( "showProgressView", OneExecutionStateStrategy.class );
            this.startValue = startValue;
            this.endValue = endValue;
            this.visible = visible;
            this.cancelable = cancelable;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showProgress( this.startValue, this.endValue, this.visible, this.cancelable );
        }
    }
    
    /**
     * This is a separate class from ShowProgressViewCommand, and both run once; a showProgress
     * call and a later hideLoading call made while detached are both replayed, in call order.
     */
    public class HideProgressViewCommand extends ViewCommand < C2cReplenishmentConfirmationView > {
        public HideProgressViewCommand () {
            super( "hideProgressView", OneExecutionStateStrategy.class) ;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.hideLoading ();
        }
    }

    /**
     * Holds the thirteen arguments of showInfoDialog; the boxed Integer, String and Function0
     * fields may each be null and are forwarded unchanged.
     */
    public class ShowAlertDialogCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final Integer titleResId;
        public final Integer messageResId;
        public final int iconRes;
        public final Integer positiveButtonRes;
        public final Integer negativeButtonRes;
        public final String positiveText;
        public final String negativeText;
        public final Function0<Unit> positiveAction;
        public final Function0<Unit> negativeAction;
        public final Function0<Unit> neutralAction;
        public final Function0<Unit> dismissAction;
        public final Function0<Unit> cancelAction;
        public final boolean cancelable;

        public ShowAlertDialogCommand(
            Integer titleResId,
            Integer messageResId,
            int iconRes,
            Integer positiveButtonRes,
            Integer negativeButtonRes,
            String positiveText,
            String negativeText,
            Function0<Unit> positiveAction,
            Function0<Unit> negativeAction,
            Function0<Unit> neutralAction,
            Function0<Unit> dismissAction,
            Function0<Unit> cancelAction,
            boolean cancelable
        ) {
            super( "showAlertDialog", OneExecutionStateStrategy.class) ;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.iconRes = iconRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.positiveAction = positiveAction;
            this.negativeAction = negativeAction;
            this.neutralAction = neutralAction;
            this.dismissAction = dismissAction;
            this.cancelAction = cancelAction;
            this.cancelable = cancelable;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            // The arguments are passed in the same order the constructor received them; reordering
            // either list would silently swap same-typed values such as the five callbacks.
            view.showInfoDialog(
                this.titleResId,
                this.messageResId,
                this.iconRes,
                this.positiveButtonRes,
                this.negativeButtonRes,
                this.positiveText,
                this.negativeText,
                this.positiveAction,
                this.negativeAction,
                this.neutralAction,
                this.dismissAction,
                this.cancelAction,
                this.cancelable
            );
        }
    }

    /**
     * Carries no data and delivers hideProgress once under OneExecutionStateStrategy.
     */
    public class OnNavControllerUpCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public OnNavControllerUpCommand() {
            super( "onNavControllerUp", OneExecutionStateStrategy.class) ;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.hideProgress ();
        }
    }

    /**
     * Holds the arguments of showToggle; the callback accepts any Boolean supertype and is passed
     * to the view, not called here.
     */
    public class OnPopBackStackCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int backStackId;
        public final boolean inclusive;
        public final Function1< ? super Boolean, Unit > function1;

        public OnPopBackStackCommand( int backStackId, boolean inclusive, Function1< ? super Boolean, Unit > function1 ) {
            super( "onPopBackStack", OneExecutionStateStrategy.class) ;
            this.backStackId = backStackId;
            this.inclusive = inclusive;
            this.function1 = function1;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showToggle ( this.backStackId, this.inclusive, this.function1 );
        }
    }

        /**
         * Carries no data and delivers closeScreen once; if it is queued while detached, it runs
         * as soon as a view attaches.
         */
        public class OnInternetConnectionErrorCommand extends ViewCommand< C2cReplenishmentConfirmationView > {

        public OnInternetConnectionErrorCommand() {
            super( "onInternetConnectionError", OneExecutionStateStrategy.class) ;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.closeScreen();
        }
    }

    /**
     * Holds the NavDirections for showDialog; it shares the "onNavigate" tag with
     * OnNavigateAnimatedCommand, but each call stays a separate one-shot entry.
     */
    public class OnNavigateCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final NavDirections destination;

        public OnNavigateCommand( NavDirections destination ) {
            super( "onNavigate", OneExecutionStateStrategy.class) ;
            this.destination = destination;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showDialog( this.destination );
        }
    }
    /**
     * Holds the four arguments of showBottomSheetWithArgs, including both an int destinationId and
     * a NavDirections, which are forwarded as a pair.
     */
    public class OnNavigateAnimatedCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public OnNavigateAnimatedCommand( int destinationId, boolean animated, boolean clearBackStack, NavDirections destination ) {
            super( "onNavigate", OneExecutionStateStrategy.class) ;
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showBottomSheetWithArgs( this.destinationId, this.animated, this.clearBackStack, this.destination );
        }
    }

    /**
     * Holds the NavDirections for showAlert and delivers it once.
     */
    public class OnNavigateSlideCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final NavDirections destination;

        public OnNavigateSlideCommand( NavDirections destination ) {
            super( "onNavigateSlide", OneExecutionStateStrategy.class) ;
            this.destination = destination;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showAlert( this.destination );
        }
    }

    /**
     * Holds the NavDirections for showBottomSheet; it shares the "onNavigateSlideTop" tag with
     * OnNavigateSlideTopAnimatedCommand.
     */
    public class OnNavigateSlideTopCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final NavDirections destination;

        public OnNavigateSlideTopCommand( NavDirections destination ) {
            super( "onNavigateSlideTop", OneExecutionStateStrategy.class) ;
            this.destination = destination;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showBottomSheet( this.destination );
        }
    }
    /**
     * Holds the four arguments of showScreen and delivers them once, in the same order as the
     * method parameters.
     */
    public class OnNavigateSlideTopAnimatedCommand extends ViewCommand< C2cReplenishmentConfirmationView > {
        public final int destinationId;
        public final boolean animated;
        public final boolean clearBackStack;
        public final NavDirections destination;

        public OnNavigateSlideTopAnimatedCommand( int destinationId, boolean animated, boolean clearBackStack, NavDirections destination ) {
            super( "onNavigateSlideTop", OneExecutionStateStrategy.class) ;
            this.destinationId = destinationId;
            this.animated = animated;
            this.clearBackStack = clearBackStack;
            this.destination = destination;
        }

        @Override
        public void apply( C2cReplenishmentConfirmationView view ) {
            view.showScreen( this.destinationId, this.animated, this.clearBackStack, this.destination );
        }
    }
   
    
    /**
     * Each override below follows the same four steps; the order of those steps decides whether a
     * call survives being made with no view attached.
     */
    @Override
    public void hideProgress() {
        ConfirmationViewState.OnNavControllerUpCommand command = new ConfirmationViewState.OnNavControllerUpCommand();
        // Registering the command before checking for views is what lets a call made while
        // detached be replayed later.
        viewCommands.beforeApply( command );

        // Returning early skips afterApply, so a one-shot command remains queued until a view
        // attaches and receives it.
        if ( hasNotView() ) return;

        // Iterates the inherited views collection, so each attached view gets the call directly
        // rather than through apply.
        for ( C2cReplenishmentConfirmationView view: views ) view.hideProgress();

        // For OneExecutionStateStrategy commands this removes the entry just delivered;
        // AddToEndSingleStrategy commands stay for future attaches.
        viewCommands.afterApply( command );
    }

    @Override
    public void showThemedDialog( int messageResId, ThemeMode theme, Function0< Unit > action ) {
        // ShowSnackCommand is a one-shot command, so the themed dialog appears once even if the
        // view later re-attaches.
        ConfirmationViewState.ShowSnackCommand command = new ConfirmationViewState.ShowSnackCommand( messageResId, theme, action );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showThemedDialog( messageResId, theme, action );

        viewCommands.afterApply( command );
    }

    @Override
    public void showToggle( int backStackId, boolean inclusive, Function1< ? super Boolean, Unit > function1 ) {
        // The callback is wrapped unchanged, so the same function instance reaches every attached
        // view.
        ConfirmationViewState.OnPopBackStackCommand command = new ConfirmationViewState.OnPopBackStackCommand( backStackId, inclusive, function1 );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showToggle( backStackId, inclusive, function1 );

        viewCommands.afterApply( command );
    }

    @Override
    public void showBottomSheet( NavDirections destination ) {

        // OnNavigateSlideTopCommand drives showBottomSheet, and OnNavigateSlideTopAnimatedCommand
        // drives showScreen, even though they share a tag.
        ConfirmationViewState.OnNavigateSlideTopCommand command = new ConfirmationViewState.OnNavigateSlideTopCommand( destination );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showBottomSheet( destination );

        viewCommands.afterApply( command );
    }

    @Override
    public void navigateTo( NavType navType ) {
        // A navigation issued while detached is held and performed on the next attach, then
        // dropped.
        ConfirmationViewState.OnNavTypeCommand command = new ConfirmationViewState.OnNavTypeCommand( navType );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.navigateTo( navType );

        viewCommands.afterApply( command );
    }

    @Override
    public void showDialog( NavDirections destination ) {

        // OnNavigateCommand drives showDialog; showBottomSheetWithArgs uses
        // OnNavigateAnimatedCommand under the same tag.
        ConfirmationViewState.OnNavigateCommand command = new ConfirmationViewState.OnNavigateCommand( destination );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showDialog( destination );

        viewCommands.afterApply( command );
    }

    @Override
    public void showSnackBar( Integer messageResId, String message, Integer actionResId, View anchorView, int duration, int gravity, boolean dismissible, Function0< Unit > action ) {

        // The command captures anchorView, so a call made while detached replays with the View
        // passed at call time, not one from the newly attached view.
        ShowSnackAnchoredCommand command = new ShowSnackAnchoredCommand( messageResId, message, actionResId, anchorView, duration, gravity, dismissible, action );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showSnackBar( messageResId, message, actionResId, anchorView, duration, gravity, dismissible, action );

        viewCommands.afterApply( command );
    }

    @Override
    public void showProgress( int startValue, int endValue, boolean visible, boolean cancelable ) {

        // Two showProgress calls made while detached are both queued and replayed in order,
        // because one-shot commands do not replace each other.
        ConfirmationViewState.ShowProgressViewCommand command = new ConfirmationViewState.ShowProgressViewCommand( startValue, endValue, visible, cancelable );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showProgress( startValue, endValue, visible, cancelable );

        viewCommands.afterApply( command );
    }

    @Override
    public void dismissDialog() {

        // OnFirstAttachCommand is the command behind dismissDialog; as a one-shot command it is
        // queued at every call, not only the first.
        ConfirmationViewState.OnFirstAttachCommand command = new ConfirmationViewState.OnFirstAttachCommand();
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.dismissDialog();

        viewCommands.afterApply( command );
    }

    @Override
    public void showInfoDialog( Integer titleResId, Integer messageResId, int iconRes, Integer positiveButtonRes, Integer negativeButtonRes, String positiveText, String negativeText, Function0< Unit > positiveAction, Function0< Unit > negativeAction, Function0< Unit > neutralAction, Function0< Unit > dismissAction, Function0< Unit > cancelAction, boolean cancelable ) {

        // All thirteen values are copied into the command fields so a replay uses exactly the
        // arguments of this call.
        ConfirmationViewState.ShowAlertDialogCommand command = new ConfirmationViewState.ShowAlertDialogCommand( titleResId, messageResId, iconRes, positiveButtonRes, negativeButtonRes, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showInfoDialog( titleResId, messageResId, iconRes, positiveButtonRes, negativeButtonRes, positiveText, negativeText, positiveAction, negativeAction, neutralAction, dismissAction, cancelAction, cancelable );

        viewCommands.afterApply( command );
    }

    @Override
    public void showBottomSheetWithArgs( int destinationId, boolean animated, boolean clearBackStack, NavDirections destination ) {
        // OnNavigateAnimatedCommand carries both the id and the NavDirections, so both reach the
        // view together, whether live or replayed.
        ConfirmationViewState.OnNavigateAnimatedCommand command = new ConfirmationViewState.OnNavigateAnimatedCommand( destinationId, animated, clearBackStack, destination );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showBottomSheetWithArgs( destinationId, animated, clearBackStack, destination );

        viewCommands.afterApply( command );
    }

    @Override
    public void showScreen( int destinationId, boolean animated, boolean clearBackStack, NavDirections destination ) {
        // OnNavigateSlideTopAnimatedCommand is the command behind showScreen; it runs once.
        ConfirmationViewState.OnNavigateSlideTopAnimatedCommand command = new ConfirmationViewState.OnNavigateSlideTopAnimatedCommand( destinationId, animated, clearBackStack, destination );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showScreen( destinationId, animated, clearBackStack, destination );

        viewCommands.afterApply( command );
    }

    @Override
    public void showAlert( NavDirections destination ) {
        // OnNavigateSlideCommand is the command behind showAlert, with its own "onNavigateSlide"
        // tag.
        ConfirmationViewState.OnNavigateSlideCommand command = new ConfirmationViewState.OnNavigateSlideCommand( destination );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showAlert( destination );

        viewCommands.afterApply( command );
    }

    @Override
    public void showToastMessage( int messageResId, Integer extraResId ) {
        // ShowSnackResIdCommand is the command behind showToastMessage; a null extraResId is
        // stored and forwarded as is.
        ConfirmationViewState.ShowSnackResIdCommand command = new ConfirmationViewState.ShowSnackResIdCommand( messageResId, extraResId );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showToastMessage( messageResId, extraResId );

        viewCommands.afterApply( command );
    }

    @Override
    public void showLoadingIndicator( boolean enabled ) {
        // Unlike most methods here, this uses an AddToEndSingleStrategy command, so the latest
        // flag is also restored on each later attach.
        ConfirmationViewState.OnUiAvailabilityCommand command = new ConfirmationViewState.OnUiAvailabilityCommand( enabled );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showLoadingIndicator( enabled );

        viewCommands.afterApply( command );
    }

    @Override
    public void hideLoading() {
        // HideProgressViewCommand is the command behind hideLoading, while
        // OnNavControllerUpCommand drives hideProgress.
        ConfirmationViewState.HideProgressViewCommand command = new ConfirmationViewState.HideProgressViewCommand();
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.hideLoading();

        viewCommands.afterApply( command );
    }

    @Override
    public void showSnack( String message, ThemeMode theme ) {
        // ShowSnackMessageCommand is the command behind showSnack, one of the four command classes
        // tagged "showSnack".
        ConfirmationViewState.ShowSnackMessageCommand command = new ConfirmationViewState.ShowSnackMessageCommand( message, theme );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showSnack( message, theme );

        viewCommands.afterApply( command );
    }

    @Override
    public void closeScreen() {

        // OnInternetConnectionErrorCommand is the command behind closeScreen; the screen closes
        // once per call.
        ConfirmationViewState.OnInternetConnectionErrorCommand command = new ConfirmationViewState.OnInternetConnectionErrorCommand();
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.closeScreen();

        viewCommands.afterApply( command );
    }

    @Override
    public void showConfirmationError( String url ) {
        // InitWebViewCommand is the command behind showConfirmationError; only the latest url is
        // kept for replay.
        ConfirmationViewState.InitWebViewCommand command = new ConfirmationViewState.InitWebViewCommand( url );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.showConfirmationError( url );

        viewCommands.afterApply( command );
    }

    @Override
    public void setConfirmButtonEnabled( boolean result ) {
        // OnResultCommand is the command behind setConfirmButtonEnabled; a freshly attached view
        // gets the last flag passed here.
        ConfirmationViewState.OnResultCommand command = new ConfirmationViewState.OnResultCommand( result );
        viewCommands.beforeApply( command );

        if ( hasNotView() ) return;

        for ( C2cReplenishmentConfirmationView view: views ) view.setConfirmButtonEnabled( result );

        viewCommands.afterApply( command );
    }
}
