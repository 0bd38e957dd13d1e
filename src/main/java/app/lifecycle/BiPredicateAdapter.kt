/*
 * Adapts a Kotlin two-argument Boolean function to RxJava's BiPredicate, which
 * distinctUntilChanged needs.
 */
package app.lifecycle

import io.reactivex.functions.BiPredicate

internal class BiPredicateAdapter<T>(private val function: Function2<T, T, Boolean>) : BiPredicate<T, T> {
    override fun test(t1: T, t2: T): Boolean {
        return function.invoke(t1, t2)
    }
}
