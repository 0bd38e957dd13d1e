// Stand-in for the Datadog Android SDK 1.x RateBasedSampler (dd-sdk-android, not served by any
// registry), under the renamed package the project uses.
package sampling

class RateSampler(val rate: Double) {
    fun sample(): Boolean = rate >= 1.0 || (rate > 0.0 && Math.random() < rate)
}
