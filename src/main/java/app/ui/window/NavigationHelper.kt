/*
 * Navigates through the activity's nav controller, and each navigation call first checks that the
 * current destination owns the requested action, doing nothing otherwise. The two slide helpers
 * pass a NavType and a fixed set of four animations into one shared routine. That routine copies
 * the action's own pop-up and single-top settings, tags the arguments with the nav type and then
 * navigates. A separate check queries BiometricManager with two values.
 */
package app.ui.window

import com.qualeto.android.R
import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.ui.activity.main.MainActivity

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.ActionOnlyNavDirections
import navigation.NavControllers

import app.ui.biometry.BiometricManager

object NavigationHelper {

    /**
     * Navigates with only the action id and arguments, so no options or animations are applied.
     */
    fun navigateToAction(activity: MainActivity, action: NavDirections) {
        val navController = NavControllers.findNavController(activity)
        if (navController.currentDestination?.getAction(action.actionId) != null) {
            navController.navigate(action.actionId, action.arguments, null)
        }
    }

    fun navigateSlide(activity: MainActivity, action: ActionOnlyNavDirections) {
        val actionId = action.actionId
        navigateWithAnimation(activity, actionId, action.arguments, NavType.SLIDE,
            R.anim.nav_default_enter_slide_animation, R.anim.nav_default_exit_slide_animation,
            R.anim.nav_default_pop_enter_slide_animation, R.anim.nav_default_pop_exit_slide_animation)
    }

    fun navigateSlideTop(activity: Activity, action: NavDirections) {
        val actionId = action.actionId
        navigateWithAnimation(activity, actionId, action.arguments, NavType.SLIDE_TOP,
            R.anim.nav_default_enter_top_animation, R.anim.nav_default_exit_top_animation,
            R.anim.nav_default_pop_enter_top_animation, R.anim.nav_default_pop_exit_top_animation)
    }

    private fun navigateWithAnimation(
        activity: Activity,
        actionId: Int,
        arguments: Bundle?,
        navType: NavType,
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int
    ) {
        val navController = NavControllers.findNavController(activity)

        if (navController.currentDestination?.getAction(actionId) != null) {

            // Set navigation flags
            var openedDialog = false
            var closedDialog = false
            // Stays -1 when the action has no options, or when it pops up to a route instead of an
            // id.
            var popUpTo = -1
            var popUpToRoute: String? = null
            var singleTop = false

            // The action's options are read again so its pop-up target, its inclusive and
            // save-state flags, and single-top carry over to the animated navigation.
            navController.currentDestination?.getAction(actionId)?.navOptions?.let {
                openedDialog = it.isPopUpToInclusive()
                closedDialog = it.shouldPopUpToSaveState()
                singleTop = it.shouldLaunchSingleTop()
                // A route takes precedence: when one is set, popUpTo is left at -1 and the route
                // is used below.
                it.popUpToRoute?.let { dest -> popUpToRoute = dest } ?: run { popUpTo = it.popUpToId }
            }

            // Set navigation arguments
            val args = Bundle()
            args.putAll(arguments)
            // The destination receives the nav type as its enum name, for example SLIDE_TOP from
            // navigateSlideTop.
            args.putString("nav_type", navType.name)

            // Set navigation action options
            var navOptions = NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(false)
                .setPopUpTo(popUpTo, openedDialog, closedDialog)
                .setEnterAnim(enterAnim).setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim)
                .build()

            // The options are rebuilt with the route form of setPopUpTo and every other option
            // kept the same, since the id-based options above would target -1.
            popUpToRoute?.let {
                navOptions = NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(false)
                    .setPopUpTo(it, openedDialog, closedDialog)
                    .setEnterAnim(enterAnim).setExitAnim(exitAnim)
                    .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim)
                    .build()
            }
            // Restore state is always false here, whatever the action itself defined.
            navController.navigate(actionId, args, navOptions)
        }
    }

    // True when check 15 does not report 11 and check 255 reports 0
    fun isSupported(fragment: FragmentActivity): Boolean {
        val manager = BiometricManager(BiometricManager.Injector(fragment))
        val b = manager.canAuthenticate(15)
        // The second query runs only when the first does not return 11.
        return !(b == 11 || manager.canAuthenticate(255) != 0)
    }
}
