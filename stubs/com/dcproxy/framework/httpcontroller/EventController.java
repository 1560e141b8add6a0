// Stand-in for the host framework's event reporting: it logs the event.
package com.dcproxy.framework.httpcontroller;

import com.dcproxy.framework.util.DcLogUtil;

public class EventController {

    public static void sendEvent(String name, String type, String deviceId, String value) {
        DcLogUtil.d("EventController", name + " " + type + " " + deviceId + " " + value);
    }
}
