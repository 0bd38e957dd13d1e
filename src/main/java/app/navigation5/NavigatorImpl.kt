/*
 * Implements Navigator on top of the NavController found from the activity held by ActivityHolder.
 * Every method fetches the activity first and does nothing, or returns null, when it is absent.
 * navigate, navigateSlideTop, navigateSlide and navigateDirect also require the current
 * destination to define directions.actionId; otherwise they do nothing. The two slide variants
 * copy single-top and pop-up settings from the action's own NavOptions, replace its animations and
 * add a nav_type string to the arguments.
 */
package app.navigation5

import activity.ActivityHolder
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.qualeto.android.R
import kotlinx.coroutines.flow.StateFlow
import navigation.findNavController

/**
 * The activity is looked up again on each call rather than cached, so each call targets whatever
 * activity activityProvider returns at that moment.
 */
class NavigatorImpl(
    val activityProvider: ActivityHolder
) : Navigator {

    override fun navigate(
        directions: NavDirections,
        options: NavOptions
    ) {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            val graph = navController.currentDestination
            // getAction resolves the action id from the current destination; a null result means
            // the action is not defined there, and navigation is skipped instead of being
            // attempted.
            val action = graph?.getAction(directions.actionId)
            action?.let {
                // The caller's options are passed through unchanged.
                navController.navigate(directions.actionId, directions.arguments, options)
            }
        }
    }

    override fun popBackStackTo(destinationId: Int) {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            // inclusive is false, so entries above destinationId are popped but destinationId
            // itself stays on top of the stack.
            navController.popBackStack(destinationId, false)
        }
    }

    override fun navigateUp() {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            // The Boolean returned by navigateUp is discarded, so callers cannot tell whether
            // anything was popped.
            navController.navigateUp()
        }
    }

    override fun currentGraph(): NavDestination? {
        val activity = activityProvider.getActivity()
        return activity?.let { activity ->
            val navController = activity.findNavController()
            navController.currentDestination
        }
    }

    override fun currentEntry(): NavBackStackEntry? {
        val activity = activityProvider.getActivity()
        return activity?.let { activity ->
            val navController = activity.findNavController()
            navController.currentBackStackEntry
        }
    }

    /**
     * currentBackStack is a restricted NavController API, hence the lint suppression; the
     * StateFlow emits the whole back stack list on each change.
     */
    @SuppressLint("RestrictedApi")
    override fun backStack(): StateFlow<List<NavBackStackEntry>>? {
        val activity = activityProvider.getActivity()
        return activity?.let { activity ->
            val navController = activity.findNavController()
            navController.currentBackStack
        }
    }

    override fun navigateSlideTop(directions: NavDirections) {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            val graph = navController.currentDestination
            val action = graph?.getAction(directions.actionId)
            action?.let {
                // The action's declared NavOptions supply single-top and pop-up settings; each
                // flag falls back to false when the action has no options.
                val options = it.navOptions
                val singeTop = options?.shouldLaunchSingleTop() ?: false
                val popUpToInclusive = options?.isPopUpToInclusive() ?: false
                val popUpToSaveState = options?.shouldPopUpToSaveState() ?: false
                val popUpToRoute = options?.popUpToRoute

                // popUpTo is either route-based or id-based: with a route the id is forced to -1
                // and the route overload is used below; otherwise the id comes from the action,
                // defaulting to -1, which NavOptions treats as no pop-up target.
                var popUpToId: Int
                if (popUpToRoute == null) {
                    popUpToId = options?.popUpToId ?: -1
                } else {
                    popUpToId = -1
                }

                // A new Bundle is filled so nav_type can be added without writing into the bundle
                // returned by directions.arguments.
                val slideTopBundle = Bundle()
                slideTopBundle.putAll(directions.arguments)
                slideTopBundle.putString("nav_type", "SLIDE_TOP")

                // Both branches set the same animations and differ only in the setPopUpTo
                // overload; exit animation -1 means the outgoing screen is not animated while the
                // new one enters from the top.
                val slideTopOptions = if (popUpToRoute != null) {
                    NavOptions.Builder()
                        .setLaunchSingleTop(singeTop)
                        .setPopUpTo(popUpToRoute, popUpToInclusive, popUpToSaveState)
                        .setEnterAnim(R.anim.enter_top)
                        .setExitAnim(-1)
                        .setPopEnterAnim(R.anim.pop_enter_top)
                        .setPopExitAnim(R.anim.pop_exit_top)
                        .build()
                } else {
                    NavOptions.Builder()
                        .setLaunchSingleTop(singeTop)
                        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
                        .setEnterAnim(R.anim.enter_top)
                        .setExitAnim(-1)
                        .setPopEnterAnim(R.anim.pop_enter_top)
                        .setPopExitAnim(R.anim.pop_exit_top)
                        .build()
                }
                // The rebuilt options replace the action's own animations for this navigation.
                navController.navigate(directions.actionId, slideTopBundle, slideTopOptions)
            }

        }
    }

    override fun navigateSlide(directions: NavDirections) {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            val graph = navController.currentDestination
            val action = graph?.getAction(directions.actionId)
            action?.let { navAction ->
                val options = navAction.navOptions
                val singleTop = options?.shouldLaunchSingleTop() ?: false
                val popUpToInclusive = options?.isPopUpToInclusive() ?: false
                val popUpToSaveState = options?.shouldPopUpToSaveState() ?: false
                val popUpToRoute = options?.popUpToRoute

                // Same rule as navigateSlideTop in one expression. Example: options with popUpToId
                // 42 and no route give 42; any non-null route gives -1; no options at all give -1.
                val popUpToId = popUpToRoute?.let { -1 } ?: options?.popUpToId ?: -1

                // Arguments are copied as in navigateSlideTop, but tagged with nav_type SLIDE.
                val slideBundle = Bundle().apply {
                    putAll(directions.arguments)
                    putString("nav_type", "SLIDE")
                }

                // The new screen enters from the right while the old one slides out to the left;
                // on pop, slide_in_right and exit_left are used instead.
                val slideOptions = if (popUpToRoute != null) {
                    NavOptions.Builder()
                        .setLaunchSingleTop(singleTop)
                        .setPopUpTo(popUpToRoute, popUpToInclusive, popUpToSaveState)
                        .setEnterAnim(R.anim.enter_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_right)
                        .setPopExitAnim(R.anim.exit_left)
                        .build()
                } else {
                    NavOptions.Builder()
                        .setLaunchSingleTop(singleTop)
                        .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
                        .setEnterAnim(R.anim.enter_right)
                        .setExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_in_right)
                        .setPopExitAnim(R.anim.exit_left)
                        .build()
                }
                navController.navigate(directions.actionId, slideBundle, slideOptions)
            }
        }
    }

    override fun navigateDirect(directions: NavDirections) {
        val activity = activityProvider.getActivity()
        activity?.let { activity ->
            val navController = activity.findNavController()
            val graph = navController.currentDestination
            val action = graph?.getAction(directions.actionId)
            action?.let {
                // Passing null options lets the controller fall back to the action's own
                // NavOptions, animations included, unlike the slide variants.
                navController.navigate(directions.actionId, directions.arguments, null)
            }
        }
    }
}
