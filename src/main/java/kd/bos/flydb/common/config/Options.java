package kd.bos.flydb.common.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every option registers here under its key as its class initializes.
 */
public final class Options {

    private static final Map<String, Option> options = new ConcurrentHashMap<>();

    private Options() {
    }

    public static void register(String key, Option option) {
        options.put(key, option);
    }

    /**
     * Returns the option registered under key, or null when none is.
     */
    public static Option get(String key) {
        return options.get(key);
    }
}
