/*
 * Adapts a Kotlin one-argument function to RxJava's Function, for use with map.
 */
package app.lifecycle

import io.reactivex.functions.Function

internal class Function1Mapper<T, R>(private val function: Function1<T, R>) : Function<T, R> {
    override fun apply(value: T): R {
        return function.invoke(value)
    }
}
