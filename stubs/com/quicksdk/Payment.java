// Stand-in for the channel SDK's billing: it keeps the order and always answers unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final Payment INSTANCE = new Payment();

    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() { return INSTANCE; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        Sdk.log("pay order " + orderInfo.getCpOrderID() + " count " + orderInfo.getCount() + " price "
                + orderInfo.getPrice() + " role " + gameRoleInfo.getGameRoleID());
        // This stub reports a failure to PayNotifier at once, without any billing. QuickSDK
        // instead hands the order to the channel's billing and reports the result through
        // PayNotifier only when that finishes.
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid: no channel billing here", "");
    }

    public OrderInfo getOrderInfo() { return orderInfo; }
    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
}
