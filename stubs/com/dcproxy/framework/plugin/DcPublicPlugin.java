// Stand-in for the host framework's public plug-in. Result codes to the game: 1 init done,
// 2 init failed, 3 login done, 7 logged out, 9 paid, 11 payment failed, 13 payment cancelled.
package com.dcproxy.framework.plugin;

import com.dcproxy.openapi.JyslSDK;

import org.json.JSONObject;

public class DcPublicPlugin {

    public static final int LOGIN_SUCCESS = 3;

    private static final DcPublicPlugin INSTANCE = new DcPublicPlugin();

    public static DcPublicPlugin getInstance() { return INSTANCE; }

    /** Hands the verified login to the game. */
    public void loginSuccessData(JSONObject data) {
        JyslSDK.getInstance().getResultCallback().onResult(LOGIN_SUCCESS, data);
    }
}
