// Stand-in for the host framework's partner controller: only its callback type is used.
package com.dcproxy.framework.httpcontroller;

import org.json.JSONObject;

public class PartnerController {

    public interface SuccessCallback {
        void onSuccess(JSONObject jsonObject);

        void onFaile(String msg);
    }
}
