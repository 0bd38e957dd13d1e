/*
 * A suspending function object whose invocation returns an untyped result.
 */
package provider

interface Lookup {
    suspend operator fun invoke(): Any?
}
