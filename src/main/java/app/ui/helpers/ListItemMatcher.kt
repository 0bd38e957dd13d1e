package app.ui.helpers

import h1.u_2
import app.navigation5.a_2

// Checks whether the entry list held by the state
// contains an entry with the specified code
fun a_2.containsItemWithCode(code: Int): Boolean {
    // A missing state or list gives false; a non-u_2 element throws.
    val entries = e()?.a?.value as List<*>?
    return entries?.find { element ->
        (element as u_2).b.b.e == code
    } != null
}
