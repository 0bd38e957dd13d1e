/*
 * Declares configuration, lookup and callback methods, including finding a FeatureChannel by
 * feature name.
 */
package feature.storage

interface h_2
{
    public fun a(config: g4.e_2)
    public fun b(): g4.d_2
    public fun c(): Map<*, *>
    public fun d(callback: Function1<Any?, Unit>)
    public fun f()
    public fun g(): Int
    public fun getFeature(featureName: String): FeatureChannel?
}
