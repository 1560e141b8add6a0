// Stand-in for the host framework's shared state: settings, the signed-in account, role infos.
package com.dcproxy.framework;

import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;

public class PrileLorConfig {

    public static String JYSL_GAMEID = setting("JYSL_GAMEID", "");
    public static String JYSL_PARTNERID = setting("JYSL_PARTNERID", "");
    public static String JYSL_CHANNEL_ID = setting("JYSL_CHANNEL_ID", "");
    public static int IS_REPORT_LEVEL = Integer.parseInt(setting("IS_REPORT_LEVEL", "1"));

    public static String sUid, sToken, sAccount, sNewUid, sUserName;
    public static DcRoleParam onCreateRoleInfo, onLevelUpRoleInfo, onEnterRoleInfo;

    private static final PrileLorConfig INSTANCE = new PrileLorConfig();

    private boolean isInit, isLogin;

    public static PrileLorConfig getInstance() { return INSTANCE; }

    private static String setting(String key, String defaultValue) {
        return PlatformConfig.getInstance().getData(key, defaultValue);
    }

    public void setIsInit(boolean isInit) { this.isInit = isInit; }
    public boolean isInit() { return isInit; }
    public void setIsLogin(boolean isLogin) { this.isLogin = isLogin; }
    public boolean isLogin() { return isLogin; }
}
