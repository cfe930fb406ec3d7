/*
 * Declares the options kept in a session's context. Each constant carries its key, type, default
 * text and description, and registers itself by key in Options.
 */
package kd.bos.flydb.common;

import kd.bos.flydb.common.config.Option;
import kd.bos.flydb.common.config.OptionType;
import kd.bos.flydb.common.config.Options;

/**
 * Options that belong to a session's context.
 */
public enum SessionContextOption implements Option {

    LanguageEnv("flydb.languageEnv", OptionType.STRING, "zh_CN", "language environment of the session");

    private final String key;
    private final OptionType type;
    private final String defaultValue;
    private final String desc;

    SessionContextOption(String key, OptionType type, String defaultValue, String desc) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.desc = desc;
        // Registration runs as each constant is built, so Options.get finds these keys only once
        // this enum class has initialized.
        Options.register(key, this);
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public OptionType type() {
        return type;
    }

    @Override
    public String defaultValue() {
        return defaultValue;
    }

    @Override
    public String desc() {
        return desc;
    }
}
