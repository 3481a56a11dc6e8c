package net.duohuo.magapp.sqljl.util;

public class SslConfigUtils {

    /**
     * A page with a bad certificate asks the user before it loads.
     */
    public static boolean isShowSslDialog() {
        return true;
    }
}
