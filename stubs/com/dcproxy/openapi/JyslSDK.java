// Stand-in for the host framework's entry: it holds the game's Activity and result callback.
package com.dcproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

public class JyslSDK {

    /** The codes are listed in DcPublicPlugin. */
    public interface ResultCallback {
        void onResult(int code, JSONObject data);
    }

    private static final JyslSDK INSTANCE = new JyslSDK();

    private Activity activity;
    private ResultCallback resultCallback;

    public static JyslSDK getInstance() { return INSTANCE; }

    public void init(Activity activity, ResultCallback resultCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
    }

    public Activity getActivity() { return activity; }
    public ResultCallback getResultCallback() { return resultCallback; }
}
