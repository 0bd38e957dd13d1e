/*
 * Declares emitting an event object and collecting through a two-argument callback.
 */
package feature.storage

interface FeatureChannel {
    public fun emit(event: Any)
    public fun collect(callback: (Any?, Any?) -> Unit)
}
