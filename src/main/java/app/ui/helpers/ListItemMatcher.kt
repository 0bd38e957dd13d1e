package app.ui.helpers

import androidx.navigation.NavBackStackEntry
import app.navigation5.Navigator

// Checks whether the entry list held by the state
// contains an entry with the specified code
fun Navigator.containsItemWithCode(code: Int): Boolean {
    // A missing state or list gives false; a non-NavBackStackEntry element throws.
    val entries = backStack()?.value as List<*>?
    return entries?.find { element ->
        (element as NavBackStackEntry).destination.id == code
    } != null
}
