/*
 * A two-step upload started by a web page, both steps through handleIntent. It is called first
 * with the page's intent, flagged ISFROMJS, and again with the album's result. The first call
 * stores the intent in a static slot, clears the shared selection and opens the album for one
 * picture under request 6321. The second call takes and clears the slot, uploads the first
 * selected path and posts a JsUploadEvent with the page's WEBVIEW_TAG and JSCALLBACKNAME. Status 1
 * carries the server's data, and status 2 carries a JSON object with an error message.
 */
package net.duohuo.magapp.sqljl.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.squareup.okhttp.Request;

import java.io.File;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.activity.photo.PhotoActivity;
import net.duohuo.magapp.sqljl.entity.ResultCallback;
import net.duohuo.magapp.sqljl.event.webview.JsUploadEvent;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.network.HttpClient;

/**
 * A page's upload: its request (ISFROMJS) opens the album (request 6321); the album's result (null when
 * cancelled) sends the picked file to the server, and the page hears back through JsUploadEvent.
 */
public class JsUploadUtils {
    /**
     * Holds one pending page request at a time; a second ISFROMJS intent replaces the first.
     */
    private static Intent pendingRequest;

    public static void handleIntent(Activity activity, Intent intent) {
        if (intent != null && intent.getBooleanExtra("ISFROMJS", false)) {
            pendingRequest = intent;
            MyApplication.getmSeletedImg().clear();
            activity.startActivityForResult(new Intent(activity, PhotoActivity.class).putExtra("PHOTO_NUM", 1), 6321);
            return;
        }
        Intent request = pendingRequest;
        pendingRequest = null;
        // A result with no pending request, such as a repeated result after the slot was cleared,
        // is ignored.
        if (request == null) {
            return;
        }
        final String tag = request.getStringExtra("WEBVIEW_TAG");
        final String functionName = request.getStringExtra("JSCALLBACKNAME");
        // A null intent, as when the album is cancelled, or an empty selection answers the page
        // with status 2 and the cancel message.
        if (intent == null || MyApplication.getmSeletedImg().isEmpty()) {
            answer(tag, functionName, 2, "取消上传");
            return;
        }
        // Only the first selected path is uploaded, to ApiConfig.BASE_URL followed by "upload".
        HttpClient.upload(ApiConfig.BASE_URL + "upload", new File(MyApplication.getmSeletedImg().get(0)), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject answer = JSON.parseObject(result);
                // A server answer with ret 0 passes its data string to the page; any other ret
                // passes the server's text on as the error.
                if (answer.getIntValue("ret") == 0) {
                    MyApplication.getBus().post(new JsUploadEvent(tag, functionName, 1, answer.getString("data")));
                } else {
                    answer(tag, functionName, 2, answer.getString("text"));
                }
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                // Every transport or HTTP failure gives the page the same failure message,
                // whatever the code.
                answer(tag, functionName, 2, "上传失败");
            }
        });
    }

    /**
     * The error is wrapped as a JSON object, for example {"error":"…"}, and sent as a string with
     * the given status.
     */
    private static void answer(String tag, String functionName, int status, String error) {
        JSONObject data = new JSONObject();
        data.put("error", error);
        MyApplication.getBus().post(new JsUploadEvent(tag, functionName, status, data.toJSONString()));
    }
}
