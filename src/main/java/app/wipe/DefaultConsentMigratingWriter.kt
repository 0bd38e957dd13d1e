/*
 * Passes all four constructor arguments unchanged to ConsentMigratingWriter, and adds a shared
 * default StorageConfig instance that @JvmField exposes to Java as a static field.
 */
package app.wipe

import consent.TrackingConsentSource
import migration.MigrationDependencies
import storage.DataFileProvider
import storage.StorageConfig

class DefaultConsentMigratingWriter(
    consentSource: TrackingConsentSource,
    pendingWriter: DataFileProvider,
    grantedWriter: DataFileProvider,
    taskExecutorContext: MigrationDependencies
) : ConsentMigratingWriter(consentSource, pendingWriter, grantedWriter, taskExecutorContext) {

    companion object {
        @JvmField
        val DEFAULT_CONFIG = StorageConfig()
    }
}
