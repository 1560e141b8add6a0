/*
 * Plays one full host session under Robolectric against a local SdkServer. It loads settings into
 * the system properties from the file named by the settings property. It then registers a game
 * Activity with JyslSDK, whose callback prints every result code, and calls each ProxyPluginSDK
 * method in the order a host would. Role data is placed in PrileLorConfig before the role reports,
 * and the pay order is built from the entered role. Returning normally from every step reaches the
 * closing AssertionError, so the run only succeeds when the exit really happens.
 */
package com.prilelor.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.openapi.JyslSDK;
import com.dcproxy.server.SdkServer;
import com.quicksdk.QuickSDK;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The host's part, as the framework would play it (README). Confirming the exit ends the process. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // With no -Dsettings given, getProperty returns null and opening the reader throws, so the
        // run stops before any step.
        try (Reader in = new FileReader(System.getProperty("settings"), StandardCharsets.UTF_8)) {
            // Properties.load merges every key=value line of the file into the system properties,
            // which get, role and order read later.
            System.getProperties().load(in);
        }
        // This comes after the load, so the local server's address replaces any JYSL_SDK_URL that
        // the settings file holds.
        System.setProperty("JYSL_SDK_URL", SdkServer.start());
        // Android log output goes to stdout, so it appears among the printed step names.
        ShadowLog.stream = System.out;

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().init(game, (code, data) -> System.out.println("result code " + code + ": " + data));
        ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();

        step("onCreate", () -> sdk.onCreate(null));
        step("onStart", sdk::onStart);
        step("onResume", sdk::onResume);
        step("IninSDK", sdk::IninSDK);
        step("login", sdk::login);
        // A single DcRoleParam serves as the create, level-up and enter role, so all three reports
        // carry the same data.
        PrileLorConfig.onCreateRoleInfo = PrileLorConfig.onLevelUpRoleInfo = PrileLorConfig.onEnterRoleInfo = role();
        step("createRole", sdk::createRole);
        step("roleUpLevel", sdk::roleUpLevel);
        step("enterGame", sdk::enterGame);
        // order runs inside the lambda, so it reads the entered role at the moment of the pay
        // step.
        step("pay", () -> sdk.pay(order(PrileLorConfig.onEnterRoleInfo)));
        step("logout", sdk::logout);
        step("onBackPressed", sdk::onBackPressed);
        // The host dialog is confirmed only when the channel does not show its own exit dialog;
        // otherwise nothing confirms the exit and the run fails below.
        if (!QuickSDK.getInstance().isShowExitDialog()) {
            step("confirm exit", () -> {
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Idling the main looper runs the tasks posted by the click before the method goes
                // on.
                shadowOf(Looper.getMainLooper()).idle();
            });
        }
        // Reaching this line means every step returned without ending the process, which counts as
        // a failure.
        throw new AssertionError("the exit was not carried out");
    }

    /**
     * The heading is printed before the call, so all output up to the next heading belongs to this
     * step.
     */
    private static void step(String name, Runnable call) {
        System.out.println("== " + name);
        call.run();
    }

    private static String get(String key) {
        return System.getProperty(key);
    }

    private static DcRoleParam role() {
        DcRoleParam role = new DcRoleParam();
        role.setServerId(get("role.serverId"));
        role.setRoleId(get("role.id"));
        role.setRoleName(get("role.name"));
        // Integer.getInteger gives null for a missing or non-numeric role.level, and unboxing it
        // into the int setter throws NullPointerException.
        role.setRoleLevel(Integer.getInteger("role.level"));
        return role;
    }

    private static DcPayParam order(DcRoleParam role) {
        DcPayParam param = new DcPayParam();
        param.setProductId(get("order.productId"));
        param.setProductName(get("order.productName"));
        // A missing order.price makes parseFloat throw NullPointerException, and malformed text
        // makes it throw NumberFormatException.
        param.setPrice(Float.parseFloat(get("order.price")));
        param.setExtension(get("order.extension"));
        // The server, role id, name and level are copied from the role, so the order names the
        // same role that entered the game.
        param.setServerId(role.getServerId());
        param.setRoleId(role.getRoleId());
        param.setRoleName(role.getRoleName());
        param.setRoleLevel(role.getRoleLevel());
        return param;
    }
}
