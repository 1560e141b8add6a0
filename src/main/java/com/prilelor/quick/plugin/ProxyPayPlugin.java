/*
 * Places a server-side order for a payment. payOrderId builds a form from the caller's uid, the
 * game, partner and channel ids in PrileLorConfig, and the product and role fields of the
 * DcPayParam. It posts the form to the SDK_ORDER path and relays the reply to the caller's
 * SuccessCallback. Any message in the reply is also shown as a toast on the Activity held by
 * JyslSDK.
 */
package com.prilelor.quick.plugin;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.util.DcToast;
import com.dcproxy.openapi.JyslSDK;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class ProxyPayPlugin {

    /**
     * 服务器下单: the reply's data (orderId, payType) goes to onSuccess, a failure's msg to onFaile.
     */
    public static void payOrderId(String uid, DcPayParam param, final PartnerController.SuccessCallback callback) {
        // A TreeMap is used because DcHttp.param takes a SortedMap, and it keeps the form keys in
        // alphabetical order.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("uid", uid);
        map.put("game_id", PrileLorConfig.JYSL_GAMEID);
        map.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
        map.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
        map.put("product_id", param.getProductId());
        map.put("product_name", param.getProductName());
        // The float price becomes text through String.valueOf, so 6.4f gives "6.4" and 6f gives
        // "6.0".
        map.put("price", String.valueOf(param.getPrice()));
        map.put("server_id", param.getServerId());
        map.put("role_id", param.getRoleId());
        map.put("role_name", param.getRoleName());
        // Fields never set on param go in as null values, which TreeMap accepts because only its
        // keys must be non-null.
        map.put("extension", param.getExtension());
        DcHttp.url(HttpContract.SDK_ORDER)
                .param(map)
                .post(new BaseJsonResponse() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(JSONObject serverData) {
                        // A failure with no reply object gives the callback an empty message
                        // instead of null.
                        callback.onFaile(serverData == null ? "" : serverData.optString("msg"));
                    }

                    @Override
                    public void onMessage(String msg) {
                        // This is separate from success or failure, so a message can be toasted
                        // alongside either outcome.
                        DcToast.showMessage(JyslSDK.getInstance().getActivity(), msg);
                    }
                });
    }
}
