/*
 * Collects JSON encoders per class in two maps: object encoders and value adapters. String,
 * Boolean and Date get value adapters by default, and the shared reflective adapter is kept as the
 * fallback for other classes. serializeNulls is a flag carried alongside the maps.
 */
package json.adapter;

import config.AdapterBuilder;
import descriptor.JsonValueSink;
import descriptor.ObjectEncoder;
import descriptor.ValueEncoder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class AdapterRegistry implements AdapterBuilder {
    public final HashMap objectEncoders;
    public final HashMap valueAdapters;
    public final ReflectiveAdapter fallbackEncoder;
    public boolean serializeNulls;

    public static final ReflectiveAdapter reflectiveAdapter;
    public static final StringAdapter stringAdapter;
    public static final BooleanAdapter booleanAdapter;
    public static final DateAdapter2 dateAdapter;
    
    public AdapterRegistry() {
        objectEncoders = new HashMap();
        valueAdapters = new HashMap();
        fallbackEncoder = reflectiveAdapter;
        serializeNulls = false;
        
        // Each put is paired with a remove from the other map, so a class sits in at most one of
        // the two.
        valueAdapters.put(String.class, stringAdapter);
        objectEncoders.remove(String.class);

        valueAdapters.put(Boolean.class, booleanAdapter);
        objectEncoders.remove(Boolean.class);
        
        valueAdapters.put(Date.class, dateAdapter);
        objectEncoders.remove(Date.class);
    }

    @Override
    public final AdapterBuilder registerObjectEncoder(Class cls, ObjectEncoder obj) {
        // Registering a class here drops any value adapter for it, so registering String replaces
        // the built-in string adapter. Returns this for chaining.
        objectEncoders.put(cls, obj);
        valueAdapters.remove(cls);
        return this;
    }

    static {
        // Runs at class initialization, before any constructor, so fallbackEncoder is assigned an
        // already built reflectiveAdapter.
        reflectiveAdapter = new ReflectiveAdapter();
        stringAdapter = new StringAdapter();
        booleanAdapter = new BooleanAdapter();
        dateAdapter = new DateAdapter2();
    }

    public static final class DateAdapter2 implements ValueEncoder<Date> {
        public static final SimpleDateFormat isoFormat;
        
        static {
            // Fixed pattern in UTC with Locale.US; for example, the Date at epoch millisecond 0
            // becomes 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Date date, JsonValueSink sink) throws IOException {
            sink.value(isoFormat.format(date));
        }
    }
}
