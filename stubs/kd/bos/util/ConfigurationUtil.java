package kd.bos.util;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * STAND-IN for the platform's settings service, which this library does not ship. It reads JVM
 * system properties; set() stands for the service pushing a changed setting to its observers.
 */
public final class ConfigurationUtil {

    private static final Map<String, List<Consumer<String>>> observers = new ConcurrentHashMap<>();

    private ConfigurationUtil() {
    }

    public static String getString(String key) {
        return System.getProperty(key);
    }

    public static int getInteger(String key, int fallback) {
        String value = getString(key);
        return value == null ? fallback : Integer.parseInt(value);
    }

    public static void observeString(String key, String fallback, Consumer<String> consumer) {
        observe(key, value -> consumer.accept(value == null ? fallback : value));
    }

    public static void observeInteger(String key, int fallback, Consumer<Integer> consumer) {
        observe(key, value -> consumer.accept(value == null ? fallback : Integer.parseInt(value)));
    }

    public static void observeBoolean(String key, boolean fallback, Consumer<Boolean> consumer) {
        observe(key, value -> consumer.accept(value == null ? fallback : Boolean.parseBoolean(value)));
    }

    /**
     * Changes the setting and hands the new value to every observer of key.
     */
    public static void set(String key, String value) {
        System.setProperty(key, value);
        observers.getOrDefault(key, Collections.emptyList()).forEach(observer -> observer.accept(value));
    }

    private static void observe(String key, Consumer<String> observer) {
        observers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(observer);
        observer.accept(getString(key));
    }
}
