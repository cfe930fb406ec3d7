package kd.bos.flydb.common.config;

/**
 * A configuration option: its key, its value type, its default as text and its description.
 */
public interface Option {

    String key();

    OptionType type();

    String defaultValue();

    String desc();
}
