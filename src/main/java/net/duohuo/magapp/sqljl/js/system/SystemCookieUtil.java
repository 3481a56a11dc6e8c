package net.duohuo.magapp.sqljl.js.system;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.common.db.utils.UserDataUtils;

import java.util.List;

import net.duohuo.magapp.sqljl.util.ConfigProvider;

/**
 * The signed-in user's cookie, for the domains the base settings allow; the pages a deep link may open.
 */
public class SystemCookieUtil {

    public static void setAcceptThirdPartyCookies(WebView webView) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    public static void syncBBSCookie(Context context, String url, WebView webView) {
        if (UserDataUtils.getInstance().isLogin() && isAllowDomain(url)) {
            CookieManager.getInstance().setCookie(url, "uid=" + UserDataUtils.getInstance().getUid());
        }
    }

    /** Whether the url's host is one of the allowed domains or under one of them. */
    public static boolean isAllowDomain(String url) {
        String host = Uri.parse("" + url).getHost();
        List<String> domains = ConfigProvider.getInstance().getBaseSetting().allow_domains;
        if (host == null || domains == null) {
            return false;
        }
        for (String domain : domains) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getAllowdomainsIsEmpty() {
        List<String> domains = ConfigProvider.getInstance().getBaseSetting().allow_domains;
        return domains == null || domains.isEmpty();
    }
}
