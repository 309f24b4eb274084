package proto.encoding;

import java.io.IOException;

/**
 * A context is used by an encoder to add values into the output.
 */
public interface TypedValueEncoderContext {
    /**
     * Add a value to the context.
     */
    TypedValueEncoderContext addString(String value) throws IOException;

    /**
     * Returns a context, so further adds can be chained.
     */
    TypedValueEncoderContext addBooleanValue(boolean value) throws IOException;
}
