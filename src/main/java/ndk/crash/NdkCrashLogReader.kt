/*
 * Adds no behaviour of its own: it takes a consent-migrating writer, formatter, decoder, internal
 * logger and transport, and passes all five unchanged to the E0_2 superclass constructor.
 */
package ndk.crash

import app.wipe.ConsentMigratingWriter
import com.datadog.android.v2.api.InternalLogger
import com.google.android.gms.internal.mlkit_vision_barcode.E0_2
import format.Formatter
import persistence.Decoder
import persistence.Transport

internal class NdkCrashLogReader(
    writer: ConsentMigratingWriter,
    formatter: Formatter,
    decoder: Decoder,
    logger: InternalLogger,
    transport: Transport
) : E0_2(writer, formatter, decoder, logger, transport)
