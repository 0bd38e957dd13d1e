/*
 * Converts each span of a batch into a SpanEvent enriched with the tracing feature's context (time
 * offset, version, user and network info), passes it through the event mapper, serializes it and
 * writes the bytes with the feature's data writer. Spans the mapper drops are skipped, and a
 * serialization or write failure for one span is logged without stopping the rest.
 */
package tracing.export

import app.dispatch.Serializer
import app.logging.SdkCore
import com.datadog.android.v2.api.InternalLogger
import tracing.convert.SpanConverter
import tracing.event.SpanEvent
import tracing.mapper.EventMapper
import tracing.span.Span
import tracing.span.SpanContext
import tracing.writer.BatchWriter
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class TraceBatchWriter(
    private val sdkCore: SdkCore,
    spanConverter: SpanConverter,
    private val eventMapper: EventMapper<SpanEvent>,
    private val serializer: Serializer,
    private val logger: InternalLogger
) : BatchWriter {

    override fun writeBatch(spans: ArrayList<Span>) {
        // If no feature is registered under "tracing", the batch is dropped without writing.
        sdkCore.getFeature("tracing")?.collect { datadogContext, dataWriter ->
            val contextTimestampOffset = datadogContext.time.offsetNs

            // IDs are written in hexadecimal, e.g. a trace id of 255 becomes "ff"; service falls
            // back to the resource name when serviceName is null or empty; start takes
            // startTimeNano when positive, else startTimeMicro converted to nanoseconds (1500 µs
            // gives 1500000), then adds the context offset; _top_level is 1 only when the parent
            // id is 0, else null; a missing sampling priority uses SpanContext.DEFAULT_METRICS.
            @Suppress("BlockingMethodInNonBlockingContext")
            spans.forEach { span ->
                val event = SpanEvent(
                    trace_id = span.context.traceId.toLong().toString(radix = 16),
                    span_id = span.context.spanId.toLong().toString(radix = 16),
                    parent_id = span.context.parentId.toLong().toString(radix = 16),
                    service = span.context.serviceName
                        ?.takeIf { it.isNotEmpty() }
                        ?: span.context.resourceName,
                    resource = span.context.resourceName,
                    name = span.context.operationName,
                    duration = span.durationNano.get(),
                    start = (span.startTimeNano.takeIf { it > 0 }
                        ?: TimeUnit.MICROSECONDS.toNanos(span.startTimeMicro)) + contextTimestampOffset,
                    error = if (span.context.error) 1 else 0,
                    metrics = SpanEvent.Metrics(
                        _top_level = if (span.context.parentId.toLong() == 0L) 1 else null,
                        _sampling_priority = span.context.metrics.get() ?: SpanContext.DEFAULT_METRICS
                    ),
                    meta = SpanEvent.Meta(
                        version = datadogContext.version,
                        source = SpanEvent.Source(datadogContext.source),
                        session = SpanEvent.Session(),
                        sdk = SpanEvent.Sdk(datadogContext.sdkVersion),
                        usr = SpanEvent.Usr(
                            datadogContext.userInfo.id,
                            datadogContext.userInfo.name,
                            datadogContext.userInfo.email,
                            datadogContext.userInfo.additionalProperties.toMutableMap()
                        ),
                        network = SpanEvent.Network(
                            SpanEvent.Connection(
                                cellular = if (datadogContext.networkInfo.c == null &&
                                    datadogContext.networkInfo.b == null
                                ) {
                                    // Cellular details are left null only when both c and b are
                                    // null.
                                    null
                                } else {
                                    SpanEvent.Cellular(
                                        technology = datadogContext.networkInfo.c?.toString(),
                                        carrierName = datadogContext.networkInfo.b
                                    )
                                },
                                interfaceMap = datadogContext.networkInfo.f?.toString(),
                                availableInterfaces = datadogContext.networkInfo.e?.toString(),
                                carrierId = datadogContext.networkInfo.d?.toString(),
                                effectiveType = datadogContext.networkInfo.a.toString()
                            )
                        ),
                        tags = HashMap<String, String>().also { resultTags ->
                            span.context.baggage.forEach { (key, value) -> resultTags[key] = value }
                            // Span tags are copied after baggage, so a tag overwrites a baggage
                            // entry with the same key; tag values are converted with toString.
                            span.getTags().forEach { (key, value) -> resultTags[key] = value.toString() }
                        }
                    )
                )

                // A null result from the mapper drops this span.
                val storedEvent = eventMapper.map(event)
                storedEvent?.let {
                    try {
                        val eventJson = serializer.serialize(datadogContext, it).toByteArray()

                        // Only the write itself is inside the synchronized block; conversion and
                        // serialization run outside the lock.
                        synchronized(this) {
                            dataWriter.write(eventJson)
                        }
                    } catch (e: Throwable) {
                        // Any Throwable from serializing or writing is logged at ERROR to the user
                        // and telemetry targets, and the loop moves on to the next span.
                        logger.log(
                            InternalLogger.Level.ERROR,
                            listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                            String.format(
                                Locale.US,
                                "Error serializing %s model",
                                SpanEvent::class.java.simpleName
                            ),
                            e
                        )
                    }
                }
            }
        }
    }

    /**
     * Nothing to release on close.
     */
    override fun close() { }
}
