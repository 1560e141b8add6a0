// Replacement for the framework's HTTP client: a form POST to the setting JYSL_SDK_URL.
package com.dcproxy.framework.funHttp.httputil;

import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.PlatformConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcHttp {

    private final String path;
    private SortedMap<String, String> params;

    private DcHttp(String path) {
        this.path = path;
    }

    public static DcHttp url(String path) {
        return new DcHttp(path);
    }

    public DcHttp param(SortedMap<String, String> params) {
        this.params = params;
        return this;
    }

    /** Code 0 gives onSuccess; else onFail (the reply, or null). Then onMessage (a msg), onComplete. */
    public void post(BaseJsonResponse response) {
        JSONObject reply = null;
        try {
            reply = new JSONObject(send());
        } catch (IOException | JSONException e) {
            DcLogUtil.e("DcHttp", path + " failed: " + e);
        }
        Object data = reply == null ? null : reply.opt("data");
        if (reply == null || reply.optInt("code", -1) != 0) {
            response.onFail(reply);
        } else if (data instanceof JSONArray) {
            response.onSuccess((JSONArray) data);
        } else {
            response.onSuccess(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
        }
        String msg = reply == null ? "" : reply.optString("msg");
        if (!msg.isEmpty()) {
            response.onMessage(msg);
        }
        response.onComplete();
    }

    private String send() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        URL url = new URL(PlatformConfig.getInstance().getData("JYSL_SDK_URL", "") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream reply = connection.getInputStream()) {
            return new String(reply.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
