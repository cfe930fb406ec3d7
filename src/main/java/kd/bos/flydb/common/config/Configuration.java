package kd.bos.flydb.common.config;

/**
 * Values of options, kept as text under the option key.
 */
public interface Configuration {

    /**
     * Returns the value this configuration holds for option, or null when it holds none.
     */
    String getString(Option option);

    void setString(Option option, String value);

    /**
     * Parses the held value, or the option's default when none is held.
     */
    default int getInt(Option option) {
        String value = getString(option);
        return Integer.parseInt(value != null ? value : option.defaultValue());
    }

    default boolean getBool(Option option) {
        String value = getString(option);
        return Boolean.parseBoolean(value != null ? value : option.defaultValue());
    }

    default void setInt(Option option, int value) {
        setString(option, String.valueOf(value));
    }

    default void setBool(Option option, boolean value) {
        setString(option, String.valueOf(value));
    }
}
