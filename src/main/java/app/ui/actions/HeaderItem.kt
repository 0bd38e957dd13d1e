/*
 * Holds an optional title that identifies a header entry among list items.
 */
package app.ui.actions

class HeaderItem(val title: String? = null)
