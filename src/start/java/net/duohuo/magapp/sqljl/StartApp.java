package net.duohuo.magapp.sqljl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import appserver.AppServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the server stand-in with its data file, then the app in Robolectric, opened as a user would (the
 * launcher screen, or the deep link given as the argument), printing what the screen shows.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        // Port 0 lets the system pick a free port; url() reports the address actually bound.
        AppServer server = new AppServer(0, "stubs/appserver/data.json");
        System.setProperty("sqljl.base_url", server.url());
        // A missing, null or empty argument leaves the property unset, so Screen opens the
        // launcher activity.
        if (args.length > 0 && args[0] != null && !args[0].isEmpty()) {
            System.setProperty("sqljl.start_uri", args[0]);
        }
        // Robolectric's main thread takes its daemon flag from here, so that the run ends with main.
        Thread run = new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = new JUnitCore().run(Screen.class);
                for (Failure failure : result.getFailures()) {
                    System.out.println(failure.getTrace());
                }
            }
        });
        run.setDaemon(true);
        run.start();
        // The server is stopped only after the test has finished and its failures have been
        // printed.
        run.join();
        server.stop();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void show() throws Exception {
            String uri = System.getProperty("sqljl.start_uri");
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            // With no URI set, the app's own launcher intent is used; otherwise an ACTION_VIEW
            // intent carries the deep link.
            Intent intent = uri == null ? pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // The activity is taken from whatever the package manager resolves for the intent,
            // then loaded by its class name.
            String name = pm.resolveActivity(intent, 0).activityInfo.name;
            // setup() takes the activity through create, start, resume and becoming visible.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // Forty rounds of 25 ms give about one second. Each sleep gives background threads
            // real time to finish, and each idleFor moves the main looper's clock forward so
            // posted and delayed callbacks run.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            System.out.println("== " + name);
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is not visible is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // WebView is checked before ViewGroup because it is a ViewGroup too; this prints its
            // URL instead of walking into its children.
            if (view instanceof WebView) {
                System.out.println("[web page] " + ((WebView) view).getUrl());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
