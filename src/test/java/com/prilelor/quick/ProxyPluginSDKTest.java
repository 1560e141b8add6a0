/*
 * Checks ProxyPluginSDK's behaviour under Robolectric against a local SdkServer, calling the
 * channel's notifiers directly to act as the user. The SDK, the config and the channel objects are
 * singletons that keep their state between tests. For that reason setUp resets the settings in
 * system properties, the init and login flags, the uid and level reporting before every test. It
 * then registers a fresh Activity with JyslSDK, whose callback appends each result code to codes
 * and keeps the last data, and calls onCreate.
 */
package com.prilelor.quick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.openapi.JyslSDK;
import com.dcproxy.server.SdkServer;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {

    /**
     * This is shared by every test in the class, so whatever one test leaves here is only undone
     * by setUp.
     */
    private final ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
    private final PrileLorConfig config = PrileLorConfig.getInstance();
    /**
     * Codes are kept in arrival order, so each assertion checks both which results came and their
     * sequence.
     */
    private final List<Integer> codes = new ArrayList<>();
    private JSONObject lastData;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // There is one server per class, and its address and game identity are set once because
        // setUp never changes them.
        System.setProperty("JYSL_SDK_URL", SdkServer.start());
        System.setProperty("JYSL_GAMEID", "101");
        System.setProperty("JYSL_GAME_PKG", "com.example.game");
    }

    @Before
    public void setUp() {
        System.setProperty("productCode", "code");
        System.setProperty("productKey", "key");
        System.setProperty("quicksdk.uid", "u1");
        System.setProperty("quicksdk.token", "t1");
        System.setProperty("Game_Type", "native");
        // Clearing this makes SdkServer answer orders with its default payType unless a test sets
        // another one.
        System.clearProperty("server.payType");
        config.setIsInit(false);
        config.setIsLogin(false);
        PrileLorConfig.sUid = null;
        // Level reporting is on by default, and only the role test turns it off.
        PrileLorConfig.IS_REPORT_LEVEL = 1;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().init(activity, (code, data) -> {
            codes.add(code);
            lastData = data;
        });
        sdk.onCreate(null);
    }

    @Test
    public void initReportsGameIdentityOrFailure() throws Exception {
        sdk.IninSDK();
        assertEquals(List.of(1), codes);
        assertEquals("101", lastData.getString("game_id"));
        assertEquals("com.example.game", lastData.getString("game_pkg"));
        assertTrue(config.isInit());

        // An empty productKey is the failing case: the test expects code 2 and the init flag
        // cleared again after the earlier success.
        System.setProperty("productKey", "");
        sdk.IninSDK();
        assertEquals(List.of(1, 2), codes);
        assertFalse(config.isInit());
    }

    @Test
    public void loginIsVerifiedAndARefusalReopensLoginOnlyForH5() throws Exception {
        sdk.IninSDK();
        // A login with an empty token is refused by the server; its msg is expected as the latest
        // toast, and under the native game type no code follows.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u2", ""));
        assertEquals("refused: /sdk/authLogin", ShadowToast.getTextOfLatestToast());
        assertFalse(config.isLogin());

        System.setProperty("Game_Type", "h5");
        // The same refused login under h5 is expected to reopen login, which succeeds; the uid u1
        // is the quicksdk.uid set in setUp, not the refused u2.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u2", ""));
        assertEquals(List.of(1, 3), codes);
        assertEquals("u1", PrileLorConfig.sUid);
        // The token kept in PrileLorConfig must be the same one that was handed to the game.
        assertEquals(lastData.getString("token"), PrileLorConfig.sToken);
        assertTrue(config.isLogin());
    }

    @Test
    public void logoutReportsCode7AndReopensLoginOnlyForH5() {
        sdk.IninSDK();
        sdk.login();
        sdk.logout();
        assertEquals(List.of(1, 3, 7), codes);
        assertFalse(config.isLogin());

        System.setProperty("Game_Type", "h5");
        sdk.logout();
        // Under h5 a logout is expected to reopen login, so after [1, 3, 7] it adds 7 and then 3.
        assertEquals(List.of(1, 3, 7, 7, 3), codes);
    }

    @Test
    public void switchAccountLogsOutThenVerifiesTheNewAccount() {
        sdk.IninSDK();
        sdk.login();
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
        // The switch reports the logout at once, but the new account is not yet verified.
        assertEquals(List.of(1, 3, 7), codes);
        assertFalse(config.isLogin());

        // idleFor advances the main looper's clock by 1500 ms and runs the tasks due by then; the
        // test expects u2 to be verified only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("u2", PrileLorConfig.sUid);
        assertTrue(config.isLogin());
    }

    @Test
    public void payStartsInitThenLoginThenPlacesTheOrder() {
        DcPayParam param = new DcPayParam();
        param.setPrice(6.4f);
        param.setRoleId("r1");
        sdk.pay(param);
        sdk.pay(param);
        // Each pay first completes one missing step: the first call only initializes (code 1) and
        // the second only logs in (code 3).
        assertEquals(List.of(1, 3), codes);

        sdk.pay(param);
        // Code 11 appears because the Payment class shown answers every pay at once with onFailed.
        assertEquals(List.of(1, 3, 11), codes);
        var order = Payment.getInstance().getOrderInfo();
        assertFalse(param.getOrderID().isEmpty());
        assertEquals(param.getOrderID(), order.getCpOrderID());
        assertEquals(60, order.getCount());
        // The 1e-6 tolerance is needed because 6.4f widened to double is about 6.4000000954, not
        // exactly 6.4.
        assertEquals(6.4, order.getAmount(), 1e-6);
        assertEquals(6.4, order.getPrice(), 1e-6);
        assertEquals("r1", Payment.getInstance().getGameRoleInfo().getGameRoleID());

        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", order.getCpOrderID(), "");
        QuickSDK.getInstance().getPayNotifier().onCancel(order.getCpOrderID());
        // Success maps to 9 and cancel maps to 13, and the notifier is driven directly with the cp
        // order id.
        assertEquals(List.of(1, 3, 11, 9, 13), codes);

        System.setProperty("server.payType", "2");
        sdk.pay(param);
        // With payType 2 from the server no new channel order is expected: the same OrderInfo
        // object remains and no code is added.
        assertSame(order, Payment.getInstance().getOrderInfo());
        assertEquals(5, codes.size());
    }

    @Test
    public void roleReportsPassCreateFlagAndLevelOnlyWhenReported() {
        DcRoleParam role = new DcRoleParam();
        role.setRoleId("r1");
        role.setRoleLevel(7);
        PrileLorConfig.onCreateRoleInfo = PrileLorConfig.onLevelUpRoleInfo = PrileLorConfig.onEnterRoleInfo = role;
        sdk.createRole();
        assertTrue(User.getInstance().isCreate());
        assertEquals("7", User.getInstance().getGameRoleInfo().getGameUserLevel());
        sdk.roleUpLevel();
        assertFalse(User.getInstance().isCreate());

        // createRole sets the create flag again, so the false that follows shows that enterGame
        // clears it.
        sdk.createRole();
        PrileLorConfig.IS_REPORT_LEVEL = 0;
        sdk.enterGame();
        assertFalse(User.getInstance().isCreate());
        assertEquals("r1", User.getInstance().getGameRoleInfo().getGameRoleID());
        // With IS_REPORT_LEVEL 0 the level is not passed on, so the role info's level stays null.
        assertNull(User.getInstance().getGameRoleInfo().getGameUserLevel());
    }

    @Test
    public void lifecycleReachesTheChannelOnceAnActivityIsStored() {
        // Clearing the stored Activity shows which calls reach the channel without one.
        JyslSDK.getInstance().init(null, null);
        ShadowLog.clear();
        sdk.onCreate(null);
        sdk.onStart();
        sdk.onPause();
        sdk.onResume();
        JyslSDK.getInstance().init(activity, null);
        sdk.onCreate(null);
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, 2, null);
        sdk.onStop();
        sdk.onRestart();
        sdk.onDestroy();
        List<String> calls = new ArrayList<>();
        ShadowLog.getLogsForTag("QuickSDK").forEach(item -> calls.add(item.msg));
        // onCreate appears twice because it reaches the channel even without an Activity, while
        // the onStart, onPause and onResume made before the second init do not.
        assertEquals(List.of("onCreate", "onCreate", "onStart", "onResume", "onPause", "onNewIntent",
                "onActivityResult", "onStop", "onRestart", "onDestroy"), calls);
    }

    @Test
    public void backPressShowsTheExitDialogAndCancelKeepsTheGame() {
        // Clearing the property makes isShowExitDialog false, so onBackPressed is expected to show
        // the host's own dialog and return true.
        System.clearProperty("quicksdk.exitDialog");
        assertTrue(sdk.onBackPressed());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is idled so the dismissal posted by the click has happened before isShowing
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
