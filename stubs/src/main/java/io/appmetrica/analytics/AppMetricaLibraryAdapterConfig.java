// Stand-in for io.appmetrica.analytics.AppMetricaLibraryAdapterConfig, which is newer than the
// AppMetrica release the registry serves (7.6.0 lacks it). The project only casts to it and passes
// it on; nothing is sent anywhere.
package io.appmetrica.analytics;

public final class AppMetricaLibraryAdapterConfig {
}
