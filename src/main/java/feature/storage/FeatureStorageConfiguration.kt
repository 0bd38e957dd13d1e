/*
 * Groups item size, batch size, per-batch item count and old-batch threshold values.
 */
package feature.storage

data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long
)
