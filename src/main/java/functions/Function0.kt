/*
 * Declares a no-argument function type whose invoke returns R.
 */
package functions

import kotlin.Function

interface Function0<out R> : Function<R> {
    fun invoke(): R
}
