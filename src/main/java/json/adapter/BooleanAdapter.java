/*
 * Writes a Boolean as a bare JSON true or false through the sink, with no field name.
 */
package json.adapter;

import descriptor.JsonValueSink;
import descriptor.ValueEncoder;

import java.io.IOException;

public final class BooleanAdapter implements ValueEncoder<Boolean> {
    @Override
    public final void encode(Boolean obj, JsonValueSink sink) throws IOException {
        sink.value(obj);
    }
}
