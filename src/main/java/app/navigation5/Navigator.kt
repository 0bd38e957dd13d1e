/*
 * Abstracts navigation-controller actions: navigating with given options, popping, moving up,
 * reading the current destination, entry and back stack, plus three navigation variants that pick
 * their own options.
 */
package app.navigation5

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.StateFlow

interface Navigator {

    fun navigate(directions: NavDirections, options: NavOptions)
    fun popBackStackTo(destinationId: Int)
    fun navigateUp()
    /**
     * Returns the controller's current destination, or null when none is available.
     */
    fun currentGraph(): NavDestination?
    fun currentEntry(): NavBackStackEntry?
    fun backStack(): StateFlow<List<NavBackStackEntry>>?

    // SLIDE TOP ANIMATION
    fun navigateSlideTop(directions: NavDirections)
    fun navigateSlide(directions: NavDirections)

    fun navigateDirect(directions: NavDirections)
}
