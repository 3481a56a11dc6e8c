package net.duohuo.magapp.sqljl.classify.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.magapp.sqljl.AppTest;
import net.duohuo.magapp.sqljl.js.WebAppInterface;

import org.robolectric.Robolectric;

public abstract class DetailTestBase extends AppTest {
    public static final String PAGE = "http://localhost/info/101";

    protected ClassifyDetailActivity activity;

    protected ClassifyDetailActivity open(Intent intent) {
        activity = Robolectric.buildActivity(ClassifyDetailActivity.class, intent).setup().get();
        return activity;
    }

    /** The deep link to info 101, once its page, the base settings and the page's data have loaded. */
    protected ClassifyDetailActivity openInfo() throws Exception {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("sqljl://classifydetail?url=" + PAGE + "&infoid=101")));
        waitFor(() -> PAGE.equals(activity.webView.getUrl()) && activity.isIndexLoaded && activity.isDetailLoaded);
        return activity;
    }

    /** The bridge the page calls. */
    protected WebAppInterface page() {
        return (WebAppInterface) shadowOf(activity.webView).getJavascriptInterface("QFH5");
    }

    protected String js() {
        return "" + shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** Waits for the page's callback to be called with this start. */
    protected void waitForJs(String start) throws Exception {
        waitFor(() -> js().startsWith(start));
    }

    /** The page tells its info and its publisher; the bottom data loads. */
    protected void pageInfo(int publisherUid, int infoId) throws Exception {
        page().classifyDetail("{\"uid\":" + publisherUid + ",\"info_id\":" + infoId + "}");
        waitFor(() -> activity.publisherUid == publisherUid && activity.classifyId == infoId && activity.isShareReady);
    }

    /** An app on the device that takes this intent. */
    protected void install(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.app";
        app.activityInfo.name = "com.example.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The dialog's item with this text, shown or not. */
    public static TextView item(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    protected static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
