// Replacement for the framework's reply handler: see DcHttp for when each method is called.
package com.dcproxy.framework.funHttp.httputil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonResponse {

    public void onSuccess(JSONObject data) { }
    public void onSuccess(JSONArray data) { }
    public void onFail(JSONObject serverData) { }
    public void onMessage(String msg) { }
    public void onComplete() { }
}
