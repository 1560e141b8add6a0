// Stand-in for the channel SDK's account: it signs in quicksdk.uid and keeps the last role report.
package com.quicksdk;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {

    private static final User INSTANCE = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean isCreate;

    public static User getInstance() { return INSTANCE; }

    /**
     * Reads the account from system properties instead of showing the channel's login screen as
     * the real SDK does.
     */
    public void login(Activity activity) {
        String uid = System.getProperty("quicksdk.uid");
        if (TextUtils.isEmpty(uid)) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("no channel account (quicksdk.uid)", "");
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo(uid, System.getProperty("quicksdk.token", "")));
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreate = isCreate;
        Sdk.log("setGameRoleInfo role " + gameRoleInfo.getGameRoleID() + " level " + gameRoleInfo.getGameUserLevel()
                + " isCreate " + isCreate);
    }

    public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
    public boolean isCreate() { return isCreate; }
}
