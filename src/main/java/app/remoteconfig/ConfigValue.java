/*
 * Reads one config value as an int, double, string, long or boolean.
 */
package app.remoteconfig;

public interface ConfigValue {
    int getInt();

    double getDouble();

    String getString();

    long getLong();

    boolean getBoolean();
}
