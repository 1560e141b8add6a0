// Replacement for the framework's settings: the game's settings, read from Java system properties.
package com.dcproxy.framework.util;

public class PlatformConfig {

    private static final PlatformConfig INSTANCE = new PlatformConfig();

    public static PlatformConfig getInstance() { return INSTANCE; }

    public String getData(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}
