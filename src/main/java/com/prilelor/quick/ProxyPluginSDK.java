/*
 * Connects the host JyslSDK framework to the QuickSDK channel. initChannelSDK registers channel
 * notifiers that turn init, logout, account-switch and pay events into numeric codes on JyslSDK's
 * result callback. Channel logins are checked by posting uid and token to the server, and the
 * returned identity is stored in PrileLorConfig statics. pay() reads those statics and the init
 * flag before it requests an order id and opens channel payment. Role events and activity
 * lifecycle calls are forwarded to the channel with mActivity, which IninSDK or onCreate must set
 * before any other call.
 */
package com.prilelor.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dcproxy.framework.DcInit;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.EventController;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.plugin.DcPublicPlugin;
import com.dcproxy.framework.util.DcDeviceUtil;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.DcToast;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.quick.plugin.ProxyPayPlugin;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {

    private String TAG = "quick-9130";

    /**
     * Created only inside getInstance while the lock is held.
     */
    private static ProxyPluginSDK INSTANCE;

    /**
     * Taken from JyslSDK in IninSDK and onCreate. Only onStart, onPause and onResume skip their
     * calls when it is null; every other use passes it straight to the channel.
     */
    private Activity mActivity;

    private final static ReentrantLock lock = new ReentrantLock();

    private int initNum;

    /**
     * Read only in initChannelSDK, and passed to QuickSDK.setIsLandScape before Sdk.init runs.
     */
    boolean isLandscape = false;

    /**
     * 获取单例
     *
     * @return
     */
    public static ProxyPluginSDK getInstance() {
        // The null check and the creation both run under the lock, so threads racing on the first
        // call still get one shared instance. The unlock sits in finally, so the lock is released
        // on every path.
        try {
            lock.lock();
            if (INSTANCE == null) {
                INSTANCE = new ProxyPluginSDK();
            }
            return INSTANCE;
        } finally {
            lock.unlock();
        }
    }


    private ProxyPluginSDK() {

    }

    public void attachBaseContext(Context base) {
    }

    public void applicationOnCreate(Context context) {
    }

    public void initPushSDK(Context context) {
        //推送初始化方法
    }

    private void initQkNotifiers() {
    }

    /**
     * 初始化Sdk
     */
    public void IninSDK() {
        // The activity is captured before init begins because every later channel call passes
        // mActivity.
        mActivity = JyslSDK.getInstance().getActivity();
        DcInit.getInstance().beginInit();
    }

    /**
     * 初始化渠道Sdk
     */
    public void initChannelSDK() {
        // All notifiers are set before Sdk.init at the end of this method, so the channel already
        // has a listener for the init result and for every later event.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                DcLogUtil.d(TAG, "初始化成功");
                // pay() checks this flag; while it is false, each pay call only re-runs
                // initChannelSDK.
                PrileLorConfig.getInstance().setIsInit(true);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("game_id", PrileLorConfig.JYSL_GAMEID);
                    jsonObject.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                    jsonObject.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                    jsonObject.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                    // Code 1 tells the host that init succeeded. The failure branch sends code 2
                    // with the same four fields.
                    JyslSDK.getInstance().getResultCallback().onResult(1, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                DcLogUtil.d(TAG, "channel init fail: " + msg);
                // Failure is also reported as an event keyed by the device GUID.
                EventController.sendEvent("channelSDK_init_reslut", "event", DcDeviceUtil.getGUIDDeviceId(), "fail");
                PrileLorConfig.getInstance().setIsInit(false);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("game_id", PrileLorConfig.JYSL_GAMEID);
                    jsonObject.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                    jsonObject.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                    jsonObject.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                    JyslSDK.getInstance().getResultCallback().onResult(2, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo is ignored, so the host gets no login result at all.
                if (userInfo != null) {
                    //服务器登陆校验
                    SortedMap<String, String> map = new TreeMap<>();
                    // TreeMap keeps the keys sorted, so bh_token comes before bh_uid when the map
                    // is sent.
                    map.put("bh_uid", userInfo.getUID());
                    map.put("bh_token", userInfo.getToken());
                    loginVerifyToken(map);
                }
            }

            @Override
            public void onFailed(String msg, String trace) {

            }

            @Override
            public void onCancel() {

            }

        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                DcLogUtil.d(TAG, "账号注销");
                // Code 7 tells the host the account logged out. For the h5 game type, which is the
                // default when Game_Type is unset, the channel login is reopened at once.
                JyslSDK.getInstance().getResultCallback().onResult(7, null);
                String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                PrileLorConfig.getInstance().setIsLogin(false);
                if (gameType.equals("h5")) {
                    login();
                }
            }

            @Override
            public void onFailed(String msg, String trace) {

            }

        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                DcLogUtil.d("切换账号");
                JyslSDK.getInstance().getResultCallback().onResult(7, null);
                PrileLorConfig.getInstance().setIsLogin(false);

                // new Handler() binds to the calling thread's Looper, so this callback must arrive
                // on a Looper thread. The new account is verified after a 1500 ms delay; userInfo
                // is final so the Runnable can read it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SortedMap<String, String> map = new TreeMap<>();
                        map.put("bh_uid", userInfo.getUID());
                        map.put("bh_token", userInfo.getToken());
                        //服务器登陆校验
                        loginVerifyToken(map);
                    }
                }, 1500);

            }

            @Override
            public void onFailed(String msg, String trace) {

            }

            @Override
            public void onCancel() {

            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                // Pay results map to code 9 for success, 13 for cancel and 11 for failure. The
                // order ids and extras from the channel are not forwarded.
                JyslSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
            }

            @Override
            public void onCancel(String cpOrderID) {
                JyslSDK.getInstance().getResultCallback().onResult(13, StringUtil.toJSON("{msg:'支付取消'}"));
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // The activity is finished before the process is killed; nothing after killProcess
                // is expected to run.
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailed(String message, String trace) {
            }
        });
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        // Both values default to an empty string when they are missing from PlatformConfig.
        String productCode = PlatformConfig.getInstance().getData("productCode", "");
        String productKey = PlatformConfig.getInstance().getData("productKey", "");
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    /**
     * 用户登录
     */
    public void login() {
        DcLogUtil.d(TAG, "开始登录");
        //渠道登录接口
        User.getInstance().login(mActivity);
    }

    /**
     * 账号注销
     */
    public void logout() {
        DcLogUtil.d("开始退出");
        DcLogUtil.e(TAG, "logout start");
        User.getInstance().logout(mActivity);
    }

    /**
     * 支付
     */
    public void pay(final DcPayParam param) {
        // If the channel is not initialised, the request is dropped after init is retried, and the
        // caller must call pay again. A missing uid or empty token works the same way: login is
        // started and the request is dropped.
        if (!PrileLorConfig.getInstance().isInit()) {
            initChannelSDK();
            return;
        }
        if (PrileLorConfig.sUid == null || TextUtils.isEmpty(PrileLorConfig.sToken)) {
            login();
            return;
        }

        ProxyPayPlugin.payOrderId(PrileLorConfig.sUid, param, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server's orderId becomes the cp order id that startPay passes to the
                // channel.
                param.setOrderID(jsonObject.optString("orderId"));

                // payType defaults to 1. Types 2 and 3 do nothing, so no channel payment opens for
                // them; 1 and any other value go to startPay.
                int payType = jsonObject.optInt("payType", 1);
                DcLogUtil.d("payType = " + payType);
                switch (payType) {
                    case 2:
                        break;
                    case 3:
                        break;
                    case 1:
                    default:
                        startPay(param);
                        break;
                }
            }

            @Override
            public void onFaile(String msg) {
                // An order-id request that fails is reported to the host as code 11, the same code
                // as a failed channel payment.
                JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
            }
        });
    }

    /**
     * SDK 支付
     *
     * @param param 参数
     */
    private void startPay(DcPayParam param) {
        DcLogUtil.e(TAG, "startPay start");
        GameRoleInfo cpExtData = new GameRoleInfo();
        cpExtData.setServerID(param.getServerId());//角色所在的服务器ID
        cpExtData.setServerName(param.getServerName());//角色所在的服务器名字
        cpExtData.setGameRoleName(param.getRoleName());//角色名字
        cpExtData.setGameRoleID(param.getRoleId());//角色ID
        // The level is turned into a string by concatenation. Balance, VIP, party and create time
        // are fixed placeholder values here.
        cpExtData.setGameUserLevel(param.getRoleLevel() + "");//角色等级
        cpExtData.setVipLevel("0");//vip等级
        cpExtData.setGameBalance("0");//用户游戏币余额
        cpExtData.setPartyName("0");//帮派或公会名
        cpExtData.setRoleCreateTime("0");//角色创建时间

        OrderInfo order = new OrderInfo();
        order.setCpOrderID(param.getOrderID());//订单号
        order.setGoodsName(param.getProductName());//商品名字
        // Count is the rounded price times ten. For example, price 6 gives 60, and 6.5 rounds to
        // 7, giving 70. Amount and unit price both take the raw price.
        order.setCount(Math.round(param.getPrice()) * 10); // 购买数量
        order.setAmount(param.getPrice());//支付金额
        order.setGoodsID(param.getProductId());//商品ID
        order.setGoodsDesc(param.getProductDesc());//商品描述
        order.setPrice(param.getPrice());//商品单价
        order.setExtrasParams(param.getExtension());//透传参数
        Payment.getInstance().pay(mActivity, order, cpExtData);
        DcLogUtil.e(TAG, "startPay end");
    }


    /**
     * 检查更新
     */
    public void CheckUpdateStart() {

    }


    /**
     * 检查更新
     */
    public void CheckUpdateFinish() {

    }


    /**
     * 游戏中点击Enter Game按钮
     */
    public void ClickEnterGameButton() {

    }

    /**
     * 到达角色
     */
    public void arriveRole() {

    }

    /**
     * 角色进入游戏
     */
    public void enterGame() {
        // Each role event reads its own static DcRoleParam from PrileLorConfig. The type codes are
        // 3 for entering the game, 1 for creation and 2 for level-up.
        submitUserInfo(PrileLorConfig.onEnterRoleInfo, 3);
    }

    /**
     * 创建角色
     */
    public void createRole() {
        submitUserInfo(PrileLorConfig.onCreateRoleInfo, 1);
    }

    /**
     * 角色升级
     */
    public void roleUpLevel() {
        submitUserInfo(PrileLorConfig.onLevelUpRoleInfo, 2);
    }

    /**
     * 向渠道上报角色信息
     *
     * @param type 角色上报的类型, 1: 创建角色, 2: 角色升级, 3: 进入游戏
     */
    private void submitUserInfo(DcRoleParam dcRoleParam, int type) {
        try {
            DcLogUtil.e(TAG, "submitUserInfo start");
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(dcRoleParam.getServerId());//角色所在的服务器ID
            gameRoleInfo.setServerName(dcRoleParam.getServerName());//角色所在的服务器名字
            gameRoleInfo.setGameRoleName(dcRoleParam.getRoleName());//角色名字
            gameRoleInfo.setGameRoleID(dcRoleParam.getRoleId());//角色ID
            // Balance is fixed at "5000" and VIP at "0" for every report.
            gameRoleInfo.setGameBalance("5000");//用户游戏币余额
            gameRoleInfo.setVipLevel("0");//vip等级
            // The level is filled in only when IS_REPORT_LEVEL is 1; otherwise it stays unset on
            // the role info.
            if (PrileLorConfig.IS_REPORT_LEVEL == 1) {
                gameRoleInfo.setGameUserLevel(dcRoleParam.getRoleLevel() + "");
            }
            gameRoleInfo.setPartyName("");//帮派或公会名字
            gameRoleInfo.setRoleCreateTime(dcRoleParam.getRoleCreateTime());// 角色创建时间

            gameRoleInfo.setPartyId("");  //帮派或公会ID
            gameRoleInfo.setGameRoleGender("");//角色性别
            gameRoleInfo.setGameRolePower(dcRoleParam.getRolePower());//角色战力
            gameRoleInfo.setPartyRoleId("");//帮派或公会中角色ID
            gameRoleInfo.setPartyRoleName(""); //帮派或公会中角色名称
            gameRoleInfo.setProfessionId("");//角色职业ID
            gameRoleInfo.setProfession("");//角色职业名称
            gameRoleInfo.setFriendlist("无");// 好友关系列表


            // Only a creation report (type 1) passes true; level-up and enter-game pass false.
            if (type == 1) {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);//若创建角色传入true
            } else {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
            }
            DcLogUtil.e(TAG, "submitUserInfo end: " + type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渠道打开实名制
     */
    public void openIdCheck() {

    }


//    ********************************************************************************生命周期**********************************************************************************

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The stored mActivity is forwarded, not the activity that received the result.
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The activity is captured again here, so lifecycle forwarding works even if IninSDK has
        // not run.
        mActivity = JyslSDK.getInstance().getActivity();
        Sdk.getInstance().onCreate(mActivity);
    }

    public void onStart() {
        if (mActivity != null) {
            Sdk.getInstance().onStart(mActivity);
        }
    }

    public void onPause() {
        if (mActivity != null) {
            Sdk.getInstance().onPause(mActivity);
        }
    }

    public void onResume() {
        if (mActivity != null) {
            Sdk.getInstance().onResume(mActivity);
        }
    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * Unlike onStart, onPause and onResume, this call and onDestroy and onRestart pass mActivity
     * without a null check.
     */
    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
    }

    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);
    }

    public void onRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    /**
     * Always returns true, so the back press counts as handled. The app actually exits only
     * through the exit notifier's onSuccess, after Sdk.exit runs.
     */
    public boolean onBackPressed() {
        // 判断用户是否自己定义弹出退出对话框
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // 弹出SDK自带的退出对话框
            Sdk.getInstance().exit(mActivity);
        } else {
            // 弹出玩家自己定义的退出对话框
            new AlertDialog.Builder(mActivity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton(
                            "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(mActivity);
                                }
                            }).setNegativeButton("取消", null).show();
        }
        return true;
    }


    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }


    public void showFloat() {

    }

    public void closeFloat() {

    }

    public void showTips(boolean show) {
    }

    public void showMarqueeView(JSONObject jsonObject) {

    }


    /**
     * Posts the sorted uid and token map to the auth-login endpoint; the server's answer decides
     * whether the host counts as logged in.
     */
    private void loginVerifyToken(SortedMap<String, String> upSignMap) {
        DcHttp.url(HttpContract.SDK_AUTHLOGIN)
                .param(upSignMap)
                .post(new BaseJsonResponse() {

                    @Override
                    public void onSuccess(final JSONObject data) {
                        DcLogUtil.d("loginVerifyToken", "onSuccess data: " + data);
                        // Stored on the UI thread. user_id fills sUid, sAccount and sNewUid. If
                        // user_id or token is missing, getString throws after loginSuccessData has
                        // already run; the exception is only printed, and isLogin is not set.
                        JyslSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DcPublicPlugin.getInstance().loginSuccessData(data);
                                    PrileLorConfig.sUid = data.getString("user_id");
                                    PrileLorConfig.sAccount = data.getString("user_id");
                                    PrileLorConfig.sNewUid = data.getString("user_id");
                                    PrileLorConfig.sToken = data.getString("token");
                                    PrileLorConfig.sUserName = data.optString("username");
                                    PrileLorConfig.getInstance().setIsLogin(true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(JSONArray data) {

                    }

                    @Override
                    public void onFail(JSONObject serverData) {
                        // The server's msg is logged, or an empty string when there is none. For
                        // the h5 game type the channel login is reopened so the player can try
                        // again.
                        DcLogUtil.e("loginVerifyToken", "onFaile msg: " + (serverData == null || !serverData.has("msg") ? "" : serverData.optString("msg")));
                        String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
                        if (gameType.equals("h5")) {
                            ProxyPluginSDK.this.login();
                        }
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Server messages are shown as a toast on the JyslSDK activity.
                        DcToast.showMessage(JyslSDK.getInstance().getActivity(), msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
