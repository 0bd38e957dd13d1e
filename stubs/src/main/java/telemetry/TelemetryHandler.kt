// Stand-in for the Datadog Android SDK 1.x TelemetryEventHandler (dd-sdk-android, not served by any
// registry), under the renamed package the project uses. It keeps its samplers and sends nothing.
package telemetry

import sampling.RateSampler

class TelemetryHandler(val sdkCore: Any, val eventSampler: RateSampler, val configurationSampler: RateSampler)
