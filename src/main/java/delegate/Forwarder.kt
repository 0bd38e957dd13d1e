/*
 * A single suspend action, run through execute, whose result is untyped.
 */
package delegate

internal interface Forwarder {

    suspend fun execute(): Any?
}
