// Stand-in for the host framework's own init, which ends by starting the plug-in's channel init.
package com.dcproxy.framework;

import com.prilelor.quick.ProxyPluginSDK;

public class DcInit {

    private static final DcInit INSTANCE = new DcInit();

    public static DcInit getInstance() { return INSTANCE; }

    public void beginInit() {
        ProxyPluginSDK.getInstance().initChannelSDK();
    }
}
