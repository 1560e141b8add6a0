// Replacement for the framework's server paths, relative to the setting JYSL_SDK_URL.
package com.dcproxy.framework.funHttp.httputil;

public class HttpContract {

    /** Login verification: bh_uid and bh_token. */
    public static final String SDK_AUTHLOGIN = "/sdk/authLogin";

    /** A new order, used by ProxyPayPlugin. */
    public static final String SDK_ORDER = "/sdk/order";
}
