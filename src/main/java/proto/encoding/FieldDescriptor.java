package proto.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field. Has a {@link #getName() name} and a map of attributes. The map of
 * properties is keyed off of the {@link Class} object of the {@link Annotation} attribute.
 */
public final class FieldDescriptor {

  /**
   * Required: hashCode and equals call methods on name without a null check, so a descriptor needs
   * a non-null name.
   */
  private final String name;

  /**
   * Keyed by each annotation's annotationType(), so it holds at most one annotation per annotation
   * class.
   */
  private final Map properties;

  /**
   * Creates an instance of {@link Builder} to be used for creating instances of {@link
   * FieldDescriptor}.
   */
  public static Builder builder(String name) {
    return new Builder(name);
  }

  /** Convenience method for when a field does not have any attributes attached. */
  public static FieldDescriptor of(String name) {
    // Uses the shared empty map; this equals a built descriptor with no annotations because Map
    // equality compares entries only.
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /** The name of the field. */
  public String getName() {
    return name;
  }

  /** Finds an attribute keyed by a {@link Class} of a subtype of {@link Annotation}. */
  public Annotation getAnnotation(Class annotationClass) {
    // Returns null when no annotation of that class was added.
    return (Annotation) properties.get(annotationClass);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Prints only the annotation values, not their class keys.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }

  private FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Builder for {@link FieldDescriptor}. */
  public static final class Builder {

    private Map properties = null;
    private final String name;

    Builder(String name) {
      this.name = name;
    }

    public FieldDescriptor build() {
      // Copies the map, so annotations added to this builder later don't change descriptors
      // already built.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap(properties)));
    }

    /** Adds an attribute. */
    public Builder addAnnotation(Annotation annotation) {
      if (properties == null) {
        properties = new HashMap();
      }
      // A second annotation of the same type replaces the first. A null annotation throws here.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}
