package proto.encoding;

import java.io.IOException;

/**
 * An object encoder for a type.
 */
public interface ObjectEncoder {

  /**
   * Called when this ObjectEncoder should write a value.
   *
   * @param object the object to be encoded to the output
   * @param ctx a context that allows to add fields of the object to the output
   * @throws IOException if writing to the output fails
   */
  public void encode(Object object, Object ctx) throws IOException;
}
