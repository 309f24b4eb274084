package proto.encoding;

import java.io.IOException;

/** A context is used by an encoder to add values into the output. */
public interface ValueEncoderContext {

  /**
   * Add a long value to the output.
   *
   * @param field the field describing the data
   * @param value the data to add
   */
  ValueEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

  /**
   * Add an integer value to the output.
   *
   * @param field the field describing the data
   * @param value the data to add
   */
  ValueEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

  /**
   * Add a double value to the output.
   *
   * @param field the field describing the data
   * @param value the data to add
   */
  ValueEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;

  /**
   * Add a boolean value to the output.
   *
   * @param field the field describing the data
   * @param value the data to add
   */
  ValueEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

  /**
   * Add an object to the output.
   *
   * @param field the field describing the data
   * @param obj the data to add
   */
  ValueEncoderContext addObject(FieldDescriptor field, Object obj) throws IOException;
}
