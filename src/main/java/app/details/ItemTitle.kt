/*
 * A plain class with reference equality, so list diffing compares its text instead.
 */
package app.details

class ItemTitle(
    val text: String
)
