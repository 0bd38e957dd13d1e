package app.ui.window

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.j

import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.ui.activity.main.MainActivity

import h1.C_2
import h1.H_2
import h1.L_2
import h1.a_2

import t.o_2

object NavigationHelper {

    fun navigateToAction(activity: MainActivity, action: C_2) {
        val navController = L_2.a(activity)
        // Nothing happens when the lookup on this action id returns null.
        if (navController.b.g()?.e(action.getActionId()) != null) {
            navController.c(action.getActionId(), action.a(), null)
        }
    }

    fun navigateSlide(activity: MainActivity, action: a_2) {
        val actionId = action.a
        navigateWithAnimation(activity, actionId, action.b, NavType.SLIDE,
            2130772022, 2130772025, 2130772021, 2130772026)
    }

    fun navigateSlideTop(activity: Activity, action: C_2) {
        val actionId = action.getActionId()
        navigateWithAnimation(activity, actionId, action.a(), NavType.SLIDE_TOP,
            2130772020, 2130772017, 2130772016, 2130772024)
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
        val navController = L_2.a(activity)

        // An action id that does not resolve is skipped silently.
        if (navController.b.g()?.e(actionId) != null) {

            // Set navigation flags
            var openedDialog = false
            var closedDialog = false
            var popUpTo = -1
            var popUpToRoute: String? = null
            var singleTop = false

            navController.b.g()?.e(actionId)?.b?.let {
                openedDialog = it.e
                closedDialog = it.d
                singleTop = it.a
                // A route takes precedence, and popUpTo stays -1 when a route is set or the lookup
                // gives nothing.
                it.j?.let { dest -> popUpToRoute = dest } ?: run { popUpTo = it.c }
            }

            // Set navigation arguments
            val args = Bundle()
            // Caller arguments are copied first, so nav_type overrides any key of that name.
            args.putAll(arguments)
            args.putString("nav_type", navType.name)

            // Set navigation action options
            var navOptions = H_2(singleTop, false, popUpTo, openedDialog, closedDialog,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim
            )

            // This replaces the options built above, carrying over every other flag and animation
            // unchanged.
            popUpToRoute?.let {
                // The route is turned into an id by hashing its android-app deep-link form, and it
                // is also kept on the options.
                navOptions = H_2(singleTop, false, "android-app://androidx.navigation/$it".hashCode(), openedDialog, closedDialog,
                    enterAnim,
                    exitAnim,
                    popEnterAnim,
                    popExitAnim
                )
                navOptions.j = it
            }
            navController.c(actionId, args, navOptions)
        }
    }

    // True when check 15 does not report 11 and check 255 reports 0
    fun isSupported(fragment: j): Boolean {
        val readerG = o_2(o_2.c_2(fragment))
        val b = readerG.a(15)
        return !(b == 11 || readerG.a(255) != 0)
    }
}
