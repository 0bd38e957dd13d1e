package app.ui.helpers

/**
 * The text of a masked input without the mask's spacing: "4070 2810 ..." gives "40702810...".
 * Called by the requisites payment's bank step on the account it reads from its mask watcher.
 */
fun String.normalizeInput(): String = filterNot { it.isWhitespace() }
