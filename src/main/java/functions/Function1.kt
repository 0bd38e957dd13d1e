/*
 * One-argument function type: invoke takes a P1 and returns R.
 */
package functions

import kotlin.Function

interface Function1<in P1, out R> : Function<R> {
    fun invoke(p1: P1): R
}
