/*
 * An encoder of last resort: it writes nothing and throws EncodingException naming the canonical
 * class of the value it was given.
 */
package json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class FallbackEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw new EncodingException(android.support.v4.media.b_2.i("Couldn't find encoder for type ").append(obj.getClass().getCanonicalName()).toString());
    }
}
