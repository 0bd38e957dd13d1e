/*
 * Declares a callback with no arguments and no result.
 */
package app.action

fun interface Action {
    operator fun invoke()
}
