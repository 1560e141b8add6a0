// Replacement for the framework's device id: a random UUID made once and kept.
package com.dcproxy.framework.util;

import java.util.UUID;

public class DcDeviceUtil {

    private static final String GUID = UUID.randomUUID().toString();

    public static String getGUIDDeviceId() {
        return GUID;
    }
}
