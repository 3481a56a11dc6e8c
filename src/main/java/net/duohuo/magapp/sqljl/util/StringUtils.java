package net.duohuo.magapp.sqljl.util;

public class StringUtils {

    /**
     * True for null, blank and "null" (what appending null to "" gives).
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("null");
    }
}
