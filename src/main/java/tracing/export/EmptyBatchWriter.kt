/*
 * BatchWriter that discards every batch and does nothing on close.
 */
package tracing.export

import tracing.span.Span
import tracing.writer.BatchWriter

class EmptyBatchWriter : BatchWriter {
    override fun writeBatch(spans: ArrayList<Span>) {}

    override fun close() {}
}
