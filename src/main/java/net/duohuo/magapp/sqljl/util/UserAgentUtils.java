package net.duohuo.magapp.sqljl.util;

public class UserAgentUtils {

    /**
     * The web view's user agent, marked as this app's, so that pages know they can use the bridge.
     */
    public static String buildUserAgent(String url, String userAgent) {
        return userAgent + " sqljlapp";
    }
}
