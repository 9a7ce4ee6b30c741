/*
 * Writes Java values as JSON through android.util.JsonWriter, choosing a form by runtime type:
 * null, numbers, arrays (byte arrays as Base64 text), collections, string-keyed maps, classes with
 * a registered object or value encoder, enums, and finally the fallback encoder. The same instance
 * is handed to those encoders as their context, so their add calls write fields or bare values
 * back into the stream that writeValue opened. Named writes go through writeNamedValue, where
 * ignoreNullValues decides whether a null field is dropped or written as null. The add methods and
 * many of the writes call checkOpen first, and checkOpen throws once open is false.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final ObjectEncoder<Object> fallbackObjectEncoder;
    public final boolean ignoreNullValues;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public boolean open = true;
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    /**
     * The maps and the fallback are stored as given, not copied, so later changes to those maps
     * show up in lookups here.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackObjectEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Field writers like this one emit a name followed by its value, so they are only valid while
     * an object is open, as inside an ObjectEncoder call started by writeValue.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.getName();
        checkOpen();
        this.jsonWriter.name(str);
        checkOpen();
        // The int is widened to long because JsonWriter has no int overload; 7 is still written as
        // 7.
        this.jsonWriter.value((long) i);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.getName();
        checkOpen();
        this.jsonWriter.name(str);
        checkOpen();
        this.jsonWriter.value(d);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.getName();
        checkOpen();
        this.jsonWriter.name(str);
        checkOpen();
        this.jsonWriter.value(j);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        String str = fieldDescriptor.getName();
        checkOpen();
        this.jsonWriter.name(str);
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Used by value encoders to write a bare string where their value goes, with no field name.
     */
    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        checkOpen();
        this.jsonWriter.value(str);
        return this;
    }

    /**
     * Delegates to writeNamedValue, so null handling follows ignoreNullValues and a non-null value
     * is dispatched by type like any other.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        return writeNamedValue(obj, fieldDescriptor.getName());
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * Collection and Map are tested before any encoder lookup. Registered object and value
     * encoders are checked before the enum branch, so an encoder registered for an enum class
     * takes precedence over its name or intValue.
     */
    public final JsonValueWriter writeValue(Object obj) throws IOException {
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            this.jsonWriter.value((Number) obj);
            return this;
        } else {
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    checkOpen();
                    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; the bytes {1, 2,
                    // 3} become "AQID".
                    this.jsonWriter.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                this.jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int value : (int[]) obj) {
                        this.jsonWriter.value((long) value);
                    }
                } else if (obj instanceof long[]) {
                    for (long value : (long[]) obj) {
                        checkOpen();
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof double[]) {
                    for (double value : (double[]) obj) {
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean value : (boolean[]) obj) {
                        this.jsonWriter.value(value);
                    }
                } else if (obj instanceof Number[]) {
                    for (Object element : (Number[]) obj) {
                        writeValue(element);
                    }
                } else {
                    for (Object element : (Object[]) obj) {
                        writeValue(element);
                    }
                }
                this.jsonWriter.endArray();
                return this;
            } else if (obj instanceof Collection) {
                this.jsonWriter.beginArray();
                for (Object element : (Collection) obj) {
                    writeValue(element);
                }
                this.jsonWriter.endArray();
                return this;
            } else if (obj instanceof Map) {
                this.jsonWriter.beginObject();
                Map map = (Map) obj;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        writeNamedValue(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        // A key that is not a String makes the cast above throw
                        // ClassCastException, which is rewrapped here with the key and its class
                        // in the message.
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                    }
                }
                this.jsonWriter.endObject();
                return this;
            } else {
                // The lookup uses the exact runtime class, so a subclass of a registered type does
                // not match its parent's encoder.
                ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    // Object encoders only add fields, so the object braces are written here
                    // around the call.
                    this.jsonWriter.beginObject();
                    objectEncoder.encode(obj, this);
                    this.jsonWriter.endObject();
                    return this;
                }
                ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // A value encoder writes one bare value through this context's add methods,
                    // with no braces.
                    valueEncoder.encode(obj, this);
                    return this;
                } else if (obj instanceof Enum) {
                    // An enum implementing IntValued is written as its number, otherwise as
                    // name(); for example, a constant RED becomes "RED".
                    if (obj instanceof IntValued) {
                        int number = ((IntValued) obj).intValue();
                        checkOpen();
                        this.jsonWriter.value((long) number);
                    } else {
                        String name = ((Enum) obj).name();
                        checkOpen();
                        this.jsonWriter.value(name);
                    }
                    return this;
                } else {
                    ObjectEncoder<Object> fallbackEncoder = this.fallbackObjectEncoder;
                    // The fallback runs inside object braces like any other object encoder; the
                    // shared FallbackEncoder throws, so endObject is not reached on that path.
                    this.jsonWriter.beginObject();
                    fallbackEncoder.encode(obj, this);
                    this.jsonWriter.endObject();
                    return this;
                }
            }
        }
    }

    /**
     * With ignoreNullValues true, a null field is dropped entirely, name included. Otherwise the
     * name is written followed by a JSON null, so a field "id" holding null yields "id": null.
     */
    public final JsonValueWriter writeNamedValue(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkOpen();
            this.jsonWriter.name(str);
            return writeValue(obj);
        }
        checkOpen();
        this.jsonWriter.name(str);
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    /**
     * Runs before writes; when open is false it throws before anything reaches the JsonWriter.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
