/*
 * Collects per-class encoders into two maps, one for classes written as nested JSON objects and
 * one for classes written as single values. It also holds the fallback encoder and the
 * null-skipping flag, the same kinds of input the JsonValueWriter constructor takes.
 */
package json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import json.EncoderConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {
    public static final FallbackEncoder fallbackEncoder = new FallbackEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();
    /**
     * A class sits in at most one of the two maps, because each registration puts it in one map
     * and removes it from the other.
     */
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public boolean ignoreNullValues = false;
    public FallbackEncoder fallbackObjectEncoder = fallbackEncoder;

    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat DATE_FORMAT;

        static {
            // Locale.US keeps the digits in ASCII, and with the UTC zone the literal 'Z' is
            // accurate, so epoch 0 formats as "1970-01-01T00:00:00.000Z".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object obj, Object valueEncoderContext) throws IOException {
            Date date = (Date) obj;
            ((ValueEncoderContext) valueEncoderContext).add(DATE_FORMAT.format(date));
        }
    }

    public JsonEncoderBuilder() {
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    /**
     * Registering an ObjectEncoder for a default value class replaces its value encoder; for
     * example, Date.class then becomes a JSON object built by that encoder instead of an ISO
     * string. It returns this so calls can be chained.
     */
    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
