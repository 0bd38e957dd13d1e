/*
 * Routes file requests to one of two data-file providers according to tracking consent, and
 * schedules directory work on an executor when consent is first read and on each later change. The
 * constructor reads the current consent and picks a wiping, moving or no-op task from the
 * transition. It submits that task to context.executor, points currentWriter at the provider for
 * that consent, and only then registers itself as a listener. onConsentChanged repeats the same
 * choice for each later transition, and getFile and getFileFor read whichever provider
 * currentWriter holds at call time.
 */
package app.wipe

import app.privacy.TrackingConsentListener
import callbacks.IndexedHandler
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.v2.api.InternalLogger
import consent.TrackingConsentSource
import java.io.File
import java.util.concurrent.RejectedExecutionException
import migration.MigrationDependencies
import storage.DataFileProvider

open class ConsentMigratingWriter(
    consentSource: TrackingConsentSource,
    val pendingWriter: DataFileProvider,
    val grantedWriter: DataFileProvider,
    val context: MigrationDependencies,
) : DataFileProvider, TrackingConsentListener {

    /**
     * Set at the end of init and on every consent change, even when the chosen task could not be
     * scheduled.
     */
    lateinit var currentWriter: DataFileProvider

    init {
        val trackingConsent = consentSource.getConsent()
        // These locals shadow the constructor properties: pendingWriter is the provider for a null
        // consent, which getMigratingWriter maps to the pending provider, and grantedWriter is the
        // provider for the consent just read, possibly NO_OP.
        val pendingWriter = getMigratingWriter(null)
        val grantedWriter = getMigratingWriter(trackingConsent)

        val fileMover = context.fileMover
        val sdkLogger = context.logger
        // The previous consent is always null here, so only the three null-to-consent cases or
        // else can match; for example, GRANTED at start-up hands the pending provider's directory
        // to a DirectoryWiper.
        val taskOnInit = when (null to trackingConsent) {
            null to TrackingConsent.PENDING,
            null to TrackingConsent.GRANTED,
            null to TrackingConsent.NOT_GRANTED,
            TrackingConsent.PENDING to TrackingConsent.NOT_GRANTED -> {
                DirectoryWiper(pendingWriter.getDataDir(), fileMover, sdkLogger)
            }

            TrackingConsent.GRANTED to TrackingConsent.PENDING,
            TrackingConsent.NOT_GRANTED to TrackingConsent.PENDING -> {
                DirectoryWiper(grantedWriter.getDataDir(), fileMover, sdkLogger)
            }

            TrackingConsent.PENDING to TrackingConsent.GRANTED -> {
                DataMigrationTask(
                    pendingWriter.getDataDir(),
                    grantedWriter.getDataDir(),
                    fileMover,
                    sdkLogger
                )
            }

            TrackingConsent.PENDING to TrackingConsent.PENDING,
            TrackingConsent.GRANTED to TrackingConsent.GRANTED,
            TrackingConsent.GRANTED to TrackingConsent.NOT_GRANTED,
            TrackingConsent.NOT_GRANTED to TrackingConsent.NOT_GRANTED,
            TrackingConsent.NOT_GRANTED to TrackingConsent.GRANTED -> {
                NoOpRunnable()
            }

            else -> {
                sdkLogger.log(
                    InternalLogger.Level.WARN,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    "Unexpected consent migration from null to $trackingConsent",
                    null
                )
                NoOpRunnable()
            }
        }
        // A rejected submission is logged at ERROR and not rethrown, so construction still
        // completes and currentWriter is still set, without that task having run.
        try {
            context.executor.submit(taskOnInit)
        } catch (e: RejectedExecutionException) {
            sdkLogger.log(
                InternalLogger.Level.ERROR,
                InternalLogger.Target.MAINTAINER,
                "Unable to schedule migration on the executor",
                e,
            )
        }
        currentWriter = grantedWriter
        // Registering last means any consent callback finds currentWriter already assigned.
        consentSource.registerListener(this)
    }

    override fun onConsentChanged(
        previousConsent: TrackingConsent?,
        newConsent: TrackingConsent?
    ) {
        // Both providers come from getMigratingWriter, so null and PENDING both give the pending
        // provider and NOT_GRANTED gives NO_OP.
        val previousWriter = getMigratingWriter(previousConsent)
        val grantedWriter = getMigratingWriter(newConsent)

        val fileMover = context.fileMover
        val sdkLogger = context.logger
        val taskOnConsentChange = when (previousConsent to newConsent) {
            null to TrackingConsent.PENDING,
            null to TrackingConsent.GRANTED,
            null to TrackingConsent.NOT_GRANTED,
            TrackingConsent.PENDING to TrackingConsent.NOT_GRANTED -> {
                DirectoryWiper(
                    previousWriter.getDataDir(),
                    fileMover,
                    sdkLogger,
                )
            }

            // Here grantedWriter is the provider for the new consent, which is the pending one, so
            // entering PENDING from GRANTED or NOT_GRANTED hands the pending directory to
            // DirectoryWiper.
            TrackingConsent.GRANTED to TrackingConsent.PENDING,
            TrackingConsent.NOT_GRANTED to TrackingConsent.PENDING -> {
                DirectoryWiper(
                    grantedWriter.getDataDir(),
                    fileMover,
                    sdkLogger,
                )
            }

            // Only PENDING to GRANTED moves files: the pending provider's directory is the source
            // and the granted provider's directory is the target.
            TrackingConsent.PENDING to TrackingConsent.GRANTED -> {
                DataMigrationTask(
                    previousWriter.getDataDir(),
                    grantedWriter.getDataDir(),
                    fileMover,
                    sdkLogger,
                )
            }

            // Staying in a consent, going from GRANTED to NOT_GRANTED, or going from NOT_GRANTED
            // to GRANTED schedules no file work.
            TrackingConsent.PENDING to TrackingConsent.PENDING,
            TrackingConsent.GRANTED to TrackingConsent.GRANTED,
            TrackingConsent.GRANTED to TrackingConsent.NOT_GRANTED,
            TrackingConsent.NOT_GRANTED to TrackingConsent.NOT_GRANTED,
            TrackingConsent.NOT_GRANTED to TrackingConsent.GRANTED -> {
                NoOpRunnable()
            }

            else -> {
                sdkLogger.log(
                    InternalLogger.Level.WARN,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    "Unexpected consent migration from $previousConsent to $newConsent",
                    null
                )
                NoOpRunnable()
            }
        }
        try {
            context.executor.submit(taskOnConsentChange)
        } catch (e: RejectedExecutionException) {
            sdkLogger.log(
                InternalLogger.Level.ERROR,
                InternalLogger.Target.MAINTAINER,
                "Unable to schedule migration on the executor",
                e,
            )
        }
        // Switches providers at once, while the submitted task may still be running on the
        // executor.
        currentWriter = grantedWriter
    }

    override fun getFile(): File? {
        return currentWriter.getFile()
    }

    override fun getFileFor(file: File): File? {
        return currentWriter.getFileFor(file)
    }

    /**
     * This wrapper reports no directory of its own; the directories used for migration come from
     * the wrapped providers.
     */
    override fun getDataDir(): File? {
        return null
    }

    /**
     * Maps a consent to the provider that stores data under it: null and PENDING to pendingWriter,
     * GRANTED to grantedWriter, NOT_GRANTED to NO_OP.
     */
    fun getMigratingWriter(consent: TrackingConsent?): DataFileProvider {
        return when (consent) {
            null,
            TrackingConsent.PENDING -> pendingWriter

            TrackingConsent.GRANTED -> grantedWriter
            TrackingConsent.NOT_GRANTED -> NO_OP
        }
    }

    companion object {
        // Provider used while tracking consent is not granted.
        @JvmField
        val NO_OP = IndexedHandler(21)
    }
}
