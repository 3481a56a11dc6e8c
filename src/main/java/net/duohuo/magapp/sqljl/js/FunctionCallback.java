/*
 * Builds a JavaScript call to a page's QF callback and runs it in the web view. callBack wraps the
 * status and data in an ordered JSON object, and loadJavaScript evaluates any script, optionally
 * reporting its result.
 */
package net.duohuo.magapp.sqljl.js;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers a page: its callback QF.&lt;functionName&gt; gets {"ret": status, "data": data}.
 */
public class FunctionCallback {

    public static void callBack(WebView webView, int status, String data, String functionName) {
        // Passing true keeps insertion order, so ret is written before data.
        JSONObject result = new JSONObject(true);
        result.put("ret", status);
        // Valid JSON is embedded as a value and anything else as a string, so {"a":1} gives data
        // {"a":1} while abc gives "abc".
        result.put("data", JSON.isValid(data) ? JSON.parse(data) : data);
        loadJavaScript(webView, "QF." + functionName + "(" + result.toJSONString() + ")");
    }

    public static void loadJavaScript(WebView webView, String js) {
        loadJavaScript(webView, js, null);
    }

    public static void loadJavaScript(WebView webView, String js, ValueCallback<String> callback) {
        webView.evaluateJavascript(js, callback);
    }
}
