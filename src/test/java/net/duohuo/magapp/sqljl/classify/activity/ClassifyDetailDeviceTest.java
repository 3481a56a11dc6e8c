/*
 * Tests the device-facing parts of ClassifyDetailActivity under Robolectric: the file chooser,
 * uploads the page asks for, location, address picker results and the camera permission for the
 * scanner. Picture files are written into the public Pictures directory so the album screen has
 * something to list. runForResult then plays whichever screen the activity started for a result by
 * tapping a view with a given text, and hands that screen's result back to the activity. Answers
 * to the page are read as the last evaluated script or the last loaded javascript: URL.
 */
package net.duohuo.magapp.sqljl.classify.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import net.duohuo.magapp.sqljl.activity.photo.CaptureActivity;
import net.duohuo.magapp.sqljl.activity.photo.PhotoActivity;
import net.duohuo.magapp.sqljl.activity.publish.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ClassifyDetailDeviceTest extends DetailTestBase {
    /**
     * The content of every written picture, which the upload test compares with what the server
     * received.
     */
    private static final byte[] BYTES = {1, 2, 3};

    private Uri[] chosen;
    private boolean answered;
    /**
     * Records both the value and the fact that an answer came, so a cancel answered with null can
     * be told apart from no answer at all.
     */
    private final ValueCallback<Uri[]> fileCallback = value -> {
        chosen = value;
        answered = true;
    };

    private void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in the test file system, so it is created before the
        // file is written.
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), BYTES);
    }

    /** The screen the page started for a result: a tap on it, and its result handed back. */
    private void runForResult(Class<? extends Activity> screen, String tap) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity opened = Robolectric.buildActivity(screen, started.intent).setup().get();
        find(opened.getWindow().getDecorView(), tap).performClick();
        // The result is delivered against the started intent, so it reaches the activity under the
        // request code that was used when starting.
        shadowOf(activity).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    @Test
    public void fileInputTakesAnAlbumPictureACameraShotOrNothing() throws Exception {
        picture("a.jpg");
        openInfo();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // The chooser params are null. Each of the three rounds opens the photo dialog, and a
        // different item answers it.
        chrome.onShowFileChooser(activity.webView, fileCallback, null);
        item(activity.photoDialog, "相册").performClick();
        runForResult(PhotoActivity.class, "a.jpg");
        assertTrue(new File(chosen[0].getPath()).exists());

        // Cleared between rounds so each check sees only its own round's answer.
        chosen = null;
        chrome.onShowFileChooser(activity.webView, fileCallback, null);
        item(activity.photoDialog, "拍照").performClick();
        runForResult(CameraActivity.class, "拍照");
        assertTrue(new File(chosen[0].getPath()).exists());

        // A cancel must still call the callback, with null, which is why answered is reset and
        // then checked.
        answered = false;
        chrome.onShowFileChooser(activity.webView, fileCallback, null);
        item(activity.photoDialog, "取消").performClick();
        assertTrue(answered);
        assertNull(chosen);
    }

    @Test
    public void olderFileChooserHandsBackThePickedFile() throws Exception {
        openInfo();
        Uri[] picked = new Uri[1];
        // The older single-Uri chooser gets the data Uri of the result intent unchanged.
        activity.fullscreenClient.openFileChooser(uri -> picked[0] = uri, "", "");
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(file));
        assertEquals(file, picked[0]);
    }

    @Test
    public void pageUploadsAPickedFileOrHearsItWasCancelled() throws Exception {
        picture("b.jpg");
        openInfo();
        // The picker is started for a result a little later, so its start is awaited. After b.jpg
        // is picked, the server holds exactly BYTES under that name, and the answer's url is the
        // server URL plus upload/b.jpg.
        page().upload(1, "{}", "upCb");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        runForResult(PhotoActivity.class, "b.jpg");
        waitForJs("QF.upCb({\"ret\":1,\"data\":{\"url\":\"" + server.url() + "upload/b.jpg\"}})");
        assertArrayEquals(BYTES, server.uploads.get("b.jpg"));

        page().upload(1, "{}", "upCb");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // A cancelled result with no data is answered with ret 2 and a cancel-upload error.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitForJs("QF.upCb({\"ret\":2,\"data\":{\"error\":\"取消上传\"}})");
    }

    @Test
    public void locationGoesBackToThePageOnlyWithPermission() throws Exception {
        openInfo();
        // This request is made before the permission is granted, and it gives the page nothing
        // even when a location arrives after granting: the last loaded URL is still PAGE.
        page().getLocation("locCb");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(43.8);
        location.setLongitude(126.5);
        LocationManager device = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).simulateLocation(location);
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "长春市人民大街1号");
        // The shadow geocoder now returns this one address for the simulated location.
        shadowOf(activity.locationManager.geocoder).setFromLocation(Collections.singletonList(address));

        // Both startLocation and getLocation are expected to store their callback name. The next
        // location then loads a javascript: URL calling that callback, with the latitude as a
        // string and the geocoded address line.
        for (String callback : new String[]{"startCb", "locCb"}) {
            if (callback.equals("startCb")) {
                page().startLocation(callback);
            } else {
                page().getLocation(callback);
            }
            waitFor(() -> callback.equals(activity.locationCallback));
            shadowOf(device).simulateLocation(location);
            waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:QF." + callback + "("));
            assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("\"lat\":\"43.8\""));
            assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("\"address\":\"长春市人民大街1号\""));
        }
    }

    @Test
    public void addressPickerResultGoesBackToThePage() throws Exception {
        openInfo();
        Intent picked = new Intent().putExtra("poi_name", "人民广场").putExtra("latitude", "43.8")
                .putExtra("lontitude", "126.5").putExtra("jsCallbackName", "addressCb");
        // 621 is the request code this result is delivered under. A place named 显示位置 is answered
        // with ret 2 and a no-place-selected message instead of the place.
        activity.onActivityResult(621, Activity.RESULT_OK, picked);
        assertTrue(js().startsWith("QF.addressCb({\"ret\":1") && js().contains("人民广场"));
        activity.onActivityResult(621, Activity.RESULT_OK, picked.putExtra("poi_name", "显示位置"));
        assertTrue(js().startsWith("QF.addressCb({\"ret\":2") && js().contains("未选择位置"));
    }

    @Test
    public void scanPermissionOpensTheScannerOrSaysWhyNot() throws Exception {
        openInfo();
        String[] camera = {Manifest.permission.CAMERA};
        // Granting camera for request 125 starts CaptureActivity with type 1, and denying it shows
        // a toast instead.
        activity.onRequestPermissionsResult(125, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(1, scanner.getIntExtra("type", 0));
        activity.onRequestPermissionsResult(125, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限无法进行操作哦", ShadowToast.getTextOfLatestToast());
    }
}
