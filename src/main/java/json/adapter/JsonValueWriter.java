/*
 * Writes JSON through Android's JsonWriter, serving both as the ObjectWriter that encoders add
 * named fields to and as the sink that value encoders write bare values to. writeValue picks the
 * form by type: null, then numbers, then byte arrays as Base64. Other arrays and collections
 * become JSON arrays, and maps with String keys become objects. After those come per-class object
 * encoders, value encoders, enums and finally the fallback encoder. Object encoders receive this
 * writer, so their add calls recurse into writeField and writeValue.
 */
package json.adapter;

import android.util.Base64;
import android.util.JsonWriter;

import descriptor.Encoder;
import descriptor.EncodingException;
import descriptor.FieldDescriptor;
import descriptor.JsonValueSink;
import descriptor.ObjectEncoder;
import descriptor.ObjectWriter;
import descriptor.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectWriter, JsonValueSink {
    public final boolean open;
    public final JsonWriter writer;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final boolean serializeNulls;

    public JsonValueWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean serializeNulls) {
        // open is final and true from here on, so every checkOpen call on this instance passes.
        this.open = true;
        // Wraps the given Writer; nothing in this class closes or flushes it.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.serializeNulls = serializeNulls;
    }

    /**
     * Primitive fields are always written as a name and then a value, whatever serializeNulls is,
     * since a primitive cannot be null.
     */
    @Override
    public final ObjectWriter add(FieldDescriptor field, boolean z) throws IOException {
        String name = field.name;
        checkOpen();
        this.writer.name(name);
        checkOpen();
        this.writer.value(z);
        return this;
    }

    /**
     * Object fields go through writeField, which applies the null rule and then dispatches on the
     * value's type.
     */
    @Override
    public final ObjectWriter add(FieldDescriptor field, Object obj) throws IOException {
        writeField(obj, field.name);
        return this;
    }

    @Override
    public final JsonValueSink value(String str) throws IOException {
        checkOpen();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldDescriptor field, double d) throws IOException {
        String name = field.name;
        checkOpen();
        this.writer.name(name);
        checkOpen();
        this.writer.value(d);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldDescriptor field, long j) throws IOException {
        String name = field.name;
        checkOpen();
        this.writer.name(name);
        checkOpen();
        this.writer.value(j);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldDescriptor field, int i) throws IOException {
        String name = field.name;
        checkOpen();
        this.writer.name(name);
        checkOpen();
        this.writer.value(i);
        return this;
    }

    @Override
    public final JsonValueSink value(boolean z) throws IOException {
        checkOpen();
        this.writer.value(z);
        return this;
    }

    public final JsonValueWriter writeValue(Object obj) throws IOException {
        int length;
        JsonWriter jsonWriter = this.writer;
        // A null reached here, such as a null list element, is written as JSON null even when
        // writeField would skip a null field.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Number is checked first, so Integer, Long, Double and other Number subclasses become
        // JSON numbers before any encoder lookup.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkOpen();
                // Flag 2 is Base64.NO_WRAP, so the bytes become one unbroken string; {1,2,3} is
                // written as "AQID".
                this.writer.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            // Primitive arrays are written element by element, while Number[] and Object[]
            // elements recurse through writeValue, so nested arrays, maps and nulls work.
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    this.writer.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    checkOpen();
                    this.writer.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    this.writer.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    this.writer.value(z);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                // Primitive arrays of other types, such as char[] or float[], are not Object[] and
                // fail this cast with ClassCastException.
                for (Object obj2 : (Object[]) obj) {
                    writeValue(obj2);
                }
            }
            this.writer.endArray();
            return this;
        } else {
            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                this.writer.beginArray();
                for (Object obj3 : collection) {
                    writeValue(obj3);
                }
                this.writer.endArray();
                return this;
            } else if (obj instanceof Map) {
                Map map = (Map) obj;
                this.writer.beginObject();
                // Each entry goes through writeField, so a null map value follows the same
                // serializeNulls rule as a null field.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // This cast enforces String keys; an Integer key 5 fails it and is
                        // reported as an EncodingException naming the key and its class.
                        writeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                this.writer.endObject();
                return this;
            } else {
                // Lookup uses the exact runtime class, so a subclass misses its parent's encoder;
                // a java.sql.Timestamp misses an encoder registered for Date and ends in the
                // fallback.
                Encoder objectEncoder = this.objectEncoders.get(obj.getClass());
                // Object encoders win over value encoders; the JSON object is opened and closed
                // here, and the encoder only adds fields.
                if (objectEncoder != null) {
                    this.writer.beginObject();
                    objectEncoder.encode(obj, this);
                    this.writer.endObject();
                    return this;
                }
                Encoder valueEncoder = this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                    return this;
                } else if (obj instanceof Enum) {
                    // NumberedEnum constants are written as their number; other enums as their
                    // constant name, so RED becomes "RED".
                    if (obj instanceof NumberedEnum) {
                        length = ((NumberedEnum) obj).getNumber();
                        checkOpen();
                        this.writer.value(length);
                        return this;
                    }
                    String name = ((Enum) obj).name();
                    checkOpen();
                    this.writer.value(name);
                    return this;
                } else {
                    this.writer.beginObject();
                    this.fallbackEncoder.encode(obj, this);
                    this.writer.endObject();
                    return this;
                }
            }
        }
    }

    /**
     * With serializeNulls true, a null value omits the field, name included; with it false, the
     * name is written followed by JSON null. For field "note" with a null value, that gives
     * nothing in the first case and "note":null in the second. Non-null values are written the
     * same way either way.
     */
    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        boolean z = this.serializeNulls;
        JsonWriter jsonWriter = this.writer;
        if (z) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            jsonWriter.name(str);
            writeValue(obj);
            return this;
        }
        checkOpen();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    /**
     * Runs before writes and throws IllegalStateException instead of writing when open is false.
     */
    public final void checkOpen() throws IOException {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
