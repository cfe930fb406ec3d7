package kd.bos.flydb.common.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the values in this process's memory. Setting null clears the value.
 */
public class LocalConfiguration implements Configuration {

    private final Map<String, String> values = new ConcurrentHashMap<>();

    @Override
    public String getString(Option option) {
        return values.get(option.key());
    }

    @Override
    public void setString(Option option, String value) {
        if (value == null) {
            values.remove(option.key());
        } else {
            values.put(option.key(), value);
        }
    }
}
