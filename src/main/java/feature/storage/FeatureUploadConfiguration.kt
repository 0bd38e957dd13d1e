/*
 * Wraps a RequestFactory, whose single method turns a context and batch into a Request.
 */
package feature.storage

data class FeatureUploadConfiguration(
    val requestFactory: RequestFactory
)
