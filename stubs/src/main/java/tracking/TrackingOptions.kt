// Stand-in for the tracking options of the Datadog Android SDK 1.x Configuration.Builder
// (dd-sdk-android, not served by any registry), under the renamed package the project uses.
package tracking

class TrackingOptions(val flags: Int)
