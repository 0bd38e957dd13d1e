/*
 * Plain holder for a title and a description; it is not a data class, so instances compare by
 * identity.
 */
package app.ui.binding2

class StringPair(
    val title: String,
    val description: String,
)
