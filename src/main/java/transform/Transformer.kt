/*
 * Produces a value of type T from transform, which takes no arguments.
 */
package transform

interface Transformer<T> {
    fun transform(): T
}
