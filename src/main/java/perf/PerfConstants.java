package perf;

/** Holds the fields for the library name, and the version. */
public abstract class PerfConstants {

  /**
   * Boxed Boolean constant, false, so the default is disabled.
   */
  public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;

  /** The name of the library. */
  public static final String LIBRARY_NAME = "FIREPERF";

  /** The version of the library. */
  public static final String VERSION_NAME = "21.0.1";
}
